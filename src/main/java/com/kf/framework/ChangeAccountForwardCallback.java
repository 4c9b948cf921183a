/*
 * Relays the result of an account switch to the UserKF instance that owns the ChangeAccountTask,
 * storing the new user info and channel login flag on success before reporting.
 */
package com.kf.framework;

import com.kf.framework.callback.UserCallback;

import org.json.JSONObject;

class ChangeAccountForwardCallback extends UserCallback {
    final UserKF.ChangeAccountTask owner;

    ChangeAccountForwardCallback(UserKF.ChangeAccountTask task) {
        this.owner = task;
    }

    @Override
    public void onSuccess(int callbackCode, String callbackMsg, JSONObject info) {
        this.owner.outer.userInfo = info;
        MatrixChannel.getInstance().setmLogined(true);
        // Reports the fixed change-account success code whatever callbackCode held; ifLogin is set
        // only after listeners have been told.
        this.owner.outer.actionResult(UserWrapper.ACTION_RET_CHANGE_ACCOUNT_SUCCESS, callbackMsg);
        UserKF.ifLogin = true;
    }

    @Override
    public void onFail(int callbackCode, String callbackMsg) {
        this.owner.outer.actionResult(UserWrapper.ACTION_RET_CHANGE_ACCOUNT_FAIL, callbackMsg);
    }
}
