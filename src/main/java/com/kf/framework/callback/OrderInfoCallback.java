/*
 * Result of an order query; success receives the whole server reply as orderInfo.
 */
package com.kf.framework.callback;

import org.json.JSONObject;

public abstract class OrderInfoCallback {
    public abstract void success(int callbackCode, String callbackMsg, JSONObject orderInfo);

    public abstract void fail(int callbackCode, String callbackMsg);
}
