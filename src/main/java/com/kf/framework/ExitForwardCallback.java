/*
 * Relays the result of an exit request to the UserKF instance that owns the ExitTask, passing the
 * provider's code and message through unchanged.
 */
package com.kf.framework;

import com.kf.framework.callback.UserCallback;

import org.json.JSONObject;

class ExitForwardCallback extends UserCallback {
    final UserKF.ExitTask owner;

    ExitForwardCallback(UserKF.ExitTask task) {
        this.owner = task;
    }

    @Override
    public void onSuccess(int callbackCode, String callbackMsg, JSONObject info) {
        // On success the float menu is torn down and ifLogin cleared before the result is
        // reported.
        MatrixChannel.getInstance().destroyFloatMenu();
        UserKF.ifLogin = false;
        this.owner.outer.actionResult(callbackCode, callbackMsg);
    }

    @Override
    public void onFail(int callbackCode, String callbackMsg) {
        this.owner.outer.actionResult(callbackCode, callbackMsg);
    }
}
