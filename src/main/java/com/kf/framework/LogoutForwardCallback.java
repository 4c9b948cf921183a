/*
 * Relays a logout result to the UserKF instance that owns the LogoutTask, passing code and message
 * through unchanged.
 */
package com.kf.framework;

import com.kf.framework.callback.UserCallback;

import org.json.JSONObject;

class LogoutForwardCallback extends UserCallback {
    final UserKF.LogoutTask owner;

    LogoutForwardCallback(UserKF.LogoutTask task) {
        this.owner = task;
    }

    @Override
    public void onSuccess(int callbackCode, String callbackMsg, JSONObject info) {
        // The result is forwarded before ifLogin and the channel login flag are cleared and the
        // menu hidden, so code run from actionResult still sees the old values.
        this.owner.outer.actionResult(callbackCode, callbackMsg);
        UserKF.ifLogin = false;
        MatrixChannel.getInstance().setmLogined(false);
        MatrixChannel.getInstance().hideFloatMenu();
    }

    @Override
    public void onFail(int callbackCode, String callbackMsg) {
        this.owner.outer.actionResult(callbackCode, callbackMsg);
    }
}
