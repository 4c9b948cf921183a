/*
 * Final step of login: turns the access-token reply into a call on the user callback, using
 * UserWrapper's login result codes. Code 0 calls onSuccess with the reply's data object, and
 * anything else calls onFail.
 */
package com.kf.framework.listener;

import com.android.volley.Response;
import com.kf.framework.UserWrapper;
import com.kf.framework.callback.UserCallback;

import org.json.JSONObject;

public class AccessTokenListener implements Response.Listener<JSONObject> {
    private final UserCallback callback;

    public AccessTokenListener(UserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A missing code reads as -1, so the reply fails.
        if (response.optInt("code", -1) == 0) {
            callback.onSuccess(UserWrapper.ACTION_RET_LOGIN_SUCCESS, response.optString("msg"), response.optJSONObject("data"));
        } else {
            callback.onFail(UserWrapper.ACTION_RET_LOGIN_FAIL, response.optString("msg"));
        }
    }
}
