/*
 * First step of a simulated login. On code 0 it takes the reply's data and verifies it through
 * UserWrapper.verifyUser. Once a guid comes back, it asks UserWrapper.getAccessToken with that
 * guid and the same data. A non-zero code fails login at once.
 */
package com.kf.framework.listener;

import com.android.volley.Response;
import com.kf.framework.UserWrapper;
import com.kf.framework.callback.UserCallback;
import com.kf.framework.callback.VerifyUserCallback;

import org.json.JSONObject;

public class SimulateLoginListener implements Response.Listener<JSONObject> {
    private final UserCallback callback;

    public SimulateLoginListener(UserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("code", -1) != 0) {
            callback.onFail(UserWrapper.ACTION_RET_LOGIN_FAIL, response.optString("msg"));
            return;
        }
        // Final so the anonymous callback can capture it; it is null if the reply has no data.
        final JSONObject original = response.optJSONObject("data");
        UserWrapper.verifyUser(original, callback, new VerifyUserCallback() {
            @Override
            public void onVerified(String guid) {
                UserWrapper.getAccessToken(guid, original, callback);
            }
        });
    }
}
