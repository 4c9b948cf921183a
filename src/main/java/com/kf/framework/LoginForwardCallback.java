/*
 * Relays a login result to the UserKF instance that owns the LoginTask, keeping UserKF.ifLogin and
 * the channel login flag in step before it forwards code and message.
 */
package com.kf.framework;

import com.kf.framework.callback.UserCallback;

import org.json.JSONObject;

class LoginForwardCallback extends UserCallback {
    final UserKF.LoginTask owner;

    LoginForwardCallback(UserKF.LoginTask task) {
        this.owner = task;
    }

    @Override
    public void onSuccess(int callbackCode, String callbackMsg, JSONObject info) {
        this.owner.outer.userInfo = info;
        UserKF.ifLogin = true;
        MatrixChannel.getInstance().setmLogined(true);
        // The login flag must be set first, because showFloatMenu shows the menu only when the
        // channel reports being logged in.
        MatrixChannel.getInstance().showFloatMenu();
        this.owner.outer.actionResult(callbackCode, callbackMsg);
    }

    @Override
    public void onFail(int callbackCode, String callbackMsg) {
        UserKF.ifLogin = false;
        MatrixChannel.getInstance().setmLogined(false);
        this.owner.outer.actionResult(callbackCode, callbackMsg);
    }
}
