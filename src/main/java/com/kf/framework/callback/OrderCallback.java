/*
 * Result of creating an order: the order fields as a map, or a code and message.
 */
package com.kf.framework.callback;

import java.util.HashMap;

public abstract class OrderCallback {
    public abstract void getOrderSuccess(int callbackCode, HashMap<String, Object> orderInfoParams);

    public abstract void getOrderFail(int callbackCode, String msg);
}
