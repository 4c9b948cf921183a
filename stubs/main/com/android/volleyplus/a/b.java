package com.android.volleyplus.a;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Stand-in for the renamed Volley's error-listener builder: new b.a().a(code).a(callback).a().a()
 * tells callback of an error, with the HTTP status, else code.
 */
public class b {
    private final a builder;

    private b(a builder) {
        this.builder = builder;
    }

    public Response.ErrorListener a() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                int code = error.networkResponse != null ? error.networkResponse.statusCode : builder.resultCode;
                builder.callback.a(error instanceof TimeoutError, code, error);
            }
        };
    }

    public static String a(int resultCode, VolleyError error) {
        return "[" + resultCode + "] " + error;
    }

    public static class a {
        private int resultCode;
        private com.android.volleyplus.a.a callback;

        public a a(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public a a(com.android.volleyplus.a.a callback) {
            this.callback = callback;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
