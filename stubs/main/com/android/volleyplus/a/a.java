package com.android.volleyplus.a;

import com.android.volley.VolleyError;

/**
 * Stand-in for the renamed Volley's error callback, told whether the request timed out and its
 * result code.
 */
public interface a {
    void a(boolean isTimeOut, int resultCode, VolleyError error);
}
