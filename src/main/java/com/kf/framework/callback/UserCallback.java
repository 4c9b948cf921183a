/*
 * Result of a user action; success can carry a JSON info object, which may be null.
 */
package com.kf.framework.callback;

import org.json.JSONObject;

public abstract class UserCallback {
    public abstract void onSuccess(int callbackCode, String callbackMsg, JSONObject info);

    public abstract void onFail(int callbackCode, String callbackMsg);
}
