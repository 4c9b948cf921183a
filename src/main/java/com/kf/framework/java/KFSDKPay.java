/*
 * Lazily created singleton holding the payment result listener that PayWrapper.onPayResult calls;
 * it uses the listener type declared in KFSDKUser.
 */
package com.kf.framework.java;

public class KFSDKPay {
    private static KFSDKPay instance;
    private KFSDKUser.KFSDKListener listener;

    public static synchronized KFSDKPay getInstance() {
        if (instance == null) {
            instance = new KFSDKPay();
        }
        return instance;
    }

    public KFSDKUser.KFSDKListener getListener() {
        return listener;
    }

    public void setListener(KFSDKUser.KFSDKListener listener) {
        this.listener = listener;
    }
}
