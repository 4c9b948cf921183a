/*
 * Relays a payment result to the PayKF instance that owns the PayTask, recording the order number
 * when the result map carries one.
 */
package com.kf.framework;

import com.kf.framework.callback.PayCallback;

import java.util.HashMap;

class PayForwardCallback extends PayCallback {
    final PayKF.PayTask owner;

    PayForwardCallback(PayKF.PayTask task) {
        this.owner = task;
    }

    @Override
    public void onSuccess(int callbackCode, String callbackMsg, HashMap<String, Object> map) {
        // Success and failure both keep an orderid found in the map, as text; without one, orderNO
        // keeps its earlier value.
        if (map != null && map.containsKey("orderid")) {
            this.owner.outer.orderNO = map.get("orderid").toString();
        }
        this.owner.outer.payResult(callbackCode, callbackMsg);
    }

    @Override
    public void onFail(int callbackCode, String callbackMsg, HashMap<String, Object> map) {
        if (map != null && map.containsKey("orderid")) {
            this.owner.outer.orderNO = map.get("orderid").toString();
        }
        this.owner.outer.payResult(callbackCode, callbackMsg);
    }
}
