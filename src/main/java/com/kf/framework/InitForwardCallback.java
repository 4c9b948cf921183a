/*
 * Relays an SDK initialization result to the UserKF instance that owns the InitTask, passing code
 * and message through unchanged.
 */
package com.kf.framework;

import com.kf.framework.callback.InitCallback;

class InitForwardCallback extends InitCallback {

    final UserKF.InitTask owner;

    InitForwardCallback(UserKF.InitTask task) {
        this.owner = task;
    }

    @Override
    public void onSuccess(int callbackCode, String callbackMsg) {
        // This sets the channel's init flag, which MatrixChannel.initSDK checks to skip repeat
        // setup.
        MatrixChannel.getInstance().setmInited(true);
        this.owner.outer.actionResult(callbackCode, callbackMsg);
    }

    @Override
    public void onFail(int callbackCode, String callbackMsg) {
        this.owner.outer.actionResult(callbackCode, callbackMsg);
    }
}
