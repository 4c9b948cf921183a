/*
 * Builds the POST requests the wrappers use: params become form fields, and the reply body is
 * parsed as one UTF-8 JSON object and handed to the listener. A parse failure goes to the error
 * listener as a ParseError.
 */
package com.kf.framework.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SDKRequestInstance {
    public static Request<JSONObject> postReq(String tag, String url, final Map<String, ?> params,
                                              final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // params is read only when Volley builds the body, so changes to the caller's map before
        // sending are included.
        Request<JSONObject> request = new Request<JSONObject>(Request.Method.POST, url, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> fields = new HashMap<String, String>();
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    fields.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return fields;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The whole body must be one JSON object; an array or plain text throws, and
                    // the exception is caught below.
                    return Response.success(new JSONObject(new String(response.data, "UTF-8")), null);
                } catch (Exception e) {
                    // Every exception becomes a ParseError for errorListener, so in PayWrapper a
                    // malformed reply takes the same path as a network error.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                listener.onResponse(response);
            }
        };
        // Not cached, so that no post waits for another to the same URL.
        request.setTag(tag).setShouldCache(false);
        return request;
    }
}
