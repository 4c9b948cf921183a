/*
 * SDK version step of init: on code 0 it reports init success and passes the same callback on to
 * UserWrapper.init; any other code reports init failure.
 */
package com.kf.framework.listener;

import android.app.Activity;

import com.android.volley.Response;
import com.kf.framework.UserWrapper;
import com.kf.framework.callback.InitCallback;

import org.json.JSONObject;

public class SdkVersionListener implements Response.Listener<JSONObject> {
    private final Activity activity;
    private final InitCallback callback;

    public SdkVersionListener(Activity activity, InitCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("code", -1) == 0) {
            // Success is reported before UserWrapper.init is called, not after it finishes.
            callback.onSuccess(UserWrapper.ACTION_RET_INIT_SUCCESS, response.optString("msg"));
            UserWrapper.init(activity, callback);
        } else {
            callback.onFail(UserWrapper.ACTION_RET_INIT_FAIL, response.optString("msg"));
        }
    }
}
