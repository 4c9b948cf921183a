package com.android.volleyplus;

/**
 * Stand-in for the renamed Volley's error: the error of Volley as served is its cause.
 */
public class VolleyError extends Exception {
    public VolleyError(com.android.volley.VolleyError cause) {
        super(cause);
    }
}
