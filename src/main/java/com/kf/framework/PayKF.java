/*
 * Payment action object: pay and getOrderInfo each post a task to the activity's UI thread. There,
 * PayTask hands the params to the channel, and OrderInfoTask queries the server for orderNO
 * through PayWrapper. Each task builds its own callback object, and payResult passes a code and
 * message on to PayWrapper.onPayResult.
 */
package com.kf.framework;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class PayKF implements IPay {
    /**
     * Package-private so classes in this package can set the order fields; the getters only read
     * them.
     */
    String orderNO;
    int orderStatus;
    String orderStatusMessage;
    private final Activity mActivity;

    public PayKF(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    public void pay(HashMap<String, Object> params) {
        mActivity.runOnUiThread(new PayTask(params));
    }

    public void getOrderInfo() {
        // orderNO is read when the task runs; a null orderNO is sent as the text "null" by the
        // request's field conversion.
        mActivity.runOnUiThread(new OrderInfoTask());
    }

    public String getOrderNO() {
        return orderNO;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusMessage() {
        return orderStatusMessage;
    }

    void payResult(int code, String msg) {
        PayWrapper.onPayResult(this, code, msg);
    }

    class PayTask implements Runnable {
        /**
         * Gives the callback built from this task a way back to the owning PayKF.
         */
        final PayKF outer = PayKF.this;
        final HashMap<String, Object> params;

        PayTask(HashMap<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            MatrixChannel.getInstance().pay(mActivity, params, new PayForwardCallback(this));
        }
    }

    class OrderInfoTask implements Runnable {
        final PayKF outer = PayKF.this;

        @Override
        public void run() {
            PayWrapper.getOrderInfo(orderNO, new OrderInfoForwardCallback(this));
        }
    }
}
