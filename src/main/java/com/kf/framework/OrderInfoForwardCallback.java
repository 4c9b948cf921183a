/*
 * Relays an order status query result to the PayKF instance that owns the OrderInfoTask, first
 * copying the status and description from the response's data object.
 */
package com.kf.framework;

import com.kf.framework.callback.OrderInfoCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoForwardCallback extends OrderInfoCallback {
    final PayKF.OrderInfoTask owner;

    OrderInfoForwardCallback(PayKF.OrderInfoTask task) {
        this.owner = task;
    }

    @Override
    public void success(int callbackCode, String callbackMsg, JSONObject orderInfo) {
        // For {"data":{"status":1,"desc":"paid"}} this sets orderStatus to 1 and
        // orderStatusMessage to paid; if a key is missing the exception is printed, any field
        // already set stays set, and payResult still runs.
        try {
            this.owner.outer.orderStatus = orderInfo.getJSONObject("data").getInt("status");
            this.owner.outer.orderStatusMessage = orderInfo.getJSONObject("data").getString("desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.owner.outer.payResult(callbackCode, callbackMsg);
    }

    @Override
    public void fail(int callbackCode, String callbackMsg) {
        this.owner.outer.payResult(callbackCode, callbackMsg);
    }
}
