/*
 * Lazily created singleton for user-side state: a result listener, an active flag and a time
 * string, each with a plain getter and setter and no checks. KFSDKListener is the callback type
 * taking a code and message, and KFSDKPay uses it too.
 */
package com.kf.framework.java;

public class KFSDKUser {
    private static KFSDKUser instance;
    private KFSDKListener listener;
    private boolean isActive;
    private String timeStr;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized KFSDKUser getInstance() {
        if (instance == null) {
            instance = new KFSDKUser();
        }
        return instance;
    }

    public KFSDKListener getListener() {
        return listener;
    }

    public void setListener(KFSDKListener listener) {
        this.listener = listener;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public interface KFSDKListener {
        void onCallBack(int code, String msg);
    }
}
