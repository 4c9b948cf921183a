/*
 * Maps an init reply onto the init callback. Code 0 calls onSuccess with ACTION_RET_INIT_SUCCESS,
 * and anything else, including a missing code read as -1, calls onFail with ACTION_RET_INIT_FAIL.
 * Both pass the reply's msg.
 */
package com.kf.framework.listener;

import com.android.volley.Response;
import com.kf.framework.UserWrapper;
import com.kf.framework.callback.InitCallback;

import org.json.JSONObject;

public class InitRequestListener implements Response.Listener<JSONObject> {
    private final InitCallback callback;

    public InitRequestListener(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("code", -1) == 0) {
            callback.onSuccess(UserWrapper.ACTION_RET_INIT_SUCCESS, response.optString("msg"));
        } else {
            callback.onFail(UserWrapper.ACTION_RET_INIT_FAIL, response.optString("msg"));
        }
    }
}
