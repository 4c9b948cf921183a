/*
 * Bridges order creation to a simulated payment: a created order number is passed on to
 * PayWrapper.simulatePay, and a failed order is reported to the pay callback.
 */
package com.kf.framework;

import com.kf.framework.callback.OrderCallback;
import com.kf.framework.callback.PayCallback;

import java.util.HashMap;

class PayOrderCallback extends OrderCallback {
    final HashMap<String, Object> orderParams;
    final PayCallback payCallback;

    PayOrderCallback(HashMap<String, Object> orderParams,
                     PayCallback payCallback) {
        this.orderParams = orderParams;
        this.payCallback = payCallback;
    }

    @Override
    public void getOrderSuccess(int callbackCode, HashMap<String, Object> orderInfoParams) {
        // Only the order number travels on, renamed from order_no to orderid and turned into text,
        // so an order_no of 12345 becomes orderid "12345".
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderid", orderInfoParams.get("order_no").toString());
        PayWrapper.simulatePay(map, payCallback);
    }

    @Override
    public void getOrderFail(int callbackCode, String msg) {
        // Failure code 10 is fixed; the message comes from the order request and the map holds the
        // original pay parameters.
        payCallback.onFail(10, msg, orderParams);
    }
}
