/*
 * Payment result; both branches get the caller's payment map back along with the code and message.
 */
package com.kf.framework.callback;

import java.util.HashMap;

public abstract class PayCallback {
    public abstract void onSuccess(int callbackCode, String callbackMsg, HashMap<String, Object> map);

    public abstract void onFail(int callbackCode, String callbackMsg, HashMap<String, Object> map);
}
