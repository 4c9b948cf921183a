/*
 * Result of SDK init: success or failure, each with a code and message.
 */
package com.kf.framework.callback;

public abstract class InitCallback {
    public abstract void onSuccess(int callbackCode, String callbackMsg);

    public abstract void onFail(int callbackCode, String callbackMsg);
}
