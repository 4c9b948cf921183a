/*
 * Abstract channel contract: subclasses implement SDK init, login, logout, account switch, exit,
 * user center, payment and a set of record calls for statistics. Each method that takes a callback
 * reports its result through it. The class keeps the activity and the init and login flags as
 * protected state, and the setters and ismLogined give outside code access to the flags.
 */
package com.kf.framework;

import android.app.Activity;
import android.content.Context;

import com.kf.framework.callback.InitCallback;
import com.kf.framework.callback.PayCallback;
import com.kf.framework.callback.UserCallback;

import java.util.HashMap;
import java.util.Hashtable;

public abstract class ChannelBaseAggent {
    protected Activity mActivity;
    protected boolean mInited;
    /**
     * Changed only through setmLogined and read through ismLogined.
     */
    protected boolean mLogined;

    public void setmInited(boolean inited) {
        mInited = inited;
    }

    public void setmLogined(boolean logined) {
        mLogined = logined;
    }

    public boolean ismLogined() {
        return mLogined;
    }

    public abstract void initSDK(Context context, Hashtable<String, String> cpInfo, InitCallback callback);

    public abstract void userLogin(Activity activity, UserCallback callback);

    /**
     * The payment callback receives a map of the same kind back with the success or failure
     * result.
     */
    public abstract void pay(Activity activity, HashMap<String, Object> map, PayCallback callback);

    public abstract void logout(Activity activity, UserCallback callback);

    public abstract void changeAccount(Activity activity, UserCallback callback);

    public abstract void exitDialog(Activity activity, UserCallback callback);

    public abstract void exit();

    public abstract void userCenter(Activity activity);

    /**
     * The record methods take free-form key/value parameters, and StatisticWrapper has matching
     * methods that post such parameters to a statistics endpoint.
     */
    public abstract void recordLogin(HashMap<String, Object> params);

    public abstract void recordRoleUp(HashMap<String, Object> params);

    public abstract void recordRoleCreate(HashMap<String, Object> params);

    public abstract void recordBtnClicked(HashMap<String, Object> params);

    public abstract void recordPay(HashMap<String, Object> params);

    public abstract void recordServerRoleInfo(HashMap<String, Object> params);
}
