/*
 * Verify step of login: code 0 passes data.guid to the verify callback, which carries the flow
 * forward, and any other code fails login through the user callback.
 */
package com.kf.framework.listener;

import com.android.volley.Response;
import com.kf.framework.UserWrapper;
import com.kf.framework.callback.UserCallback;
import com.kf.framework.callback.VerifyUserCallback;

import org.json.JSONObject;

public class VerifyLoginListener implements Response.Listener<JSONObject> {
    private final UserCallback callback;
    private final VerifyUserCallback verifyCallback;

    public VerifyLoginListener(JSONObject original, UserCallback callback, VerifyUserCallback verifyCallback) {
        this.callback = callback;
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("code", -1) == 0) {
            // A successful reply must carry data; a missing guid arrives as an empty string.
            verifyCallback.onVerified(response.optJSONObject("data").optString("guid"));
        } else {
            callback.onFail(UserWrapper.ACTION_RET_LOGIN_FAIL, response.optString("msg"));
        }
    }
}
