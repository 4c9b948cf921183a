package com.android.volleyplus;

/**
 * Stand-in for the renamed Volley's Response: its listeners are those of Volley as served, and
 * Volley's errors reach ErrorListener wrapped in VolleyError.
 */
public class Response {
    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener extends com.android.volley.Response.ErrorListener {
        void onErrorResponse(VolleyError error);

        @Override
        default void onErrorResponse(com.android.volley.VolleyError error) {
            onErrorResponse(new VolleyError(error));
        }
    }
}
