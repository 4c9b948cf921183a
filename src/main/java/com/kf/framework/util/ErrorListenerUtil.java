/*
 * Turns the given callback into a Volley error listener through a chain of calls on an imported
 * library.
 */
package com.kf.framework.util;

import com.android.volley.Response;
import com.android.volleyplus.a.a;
import com.android.volleyplus.a.b;

public class ErrorListenerUtil {
    public static Response.ErrorListener create(a callback) {
        return new b.a().a(2).a(callback).a().a();
    }
}
