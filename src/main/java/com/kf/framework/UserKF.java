/*
 * User action object: init, login, logout, changeAccount and exitDialog each post a task to the
 * activity's UI thread. Each task then calls the matching channel method with the activity and a
 * callback object built from that task. actionResult hands a code and message to
 * UserWrapper.onActionResult. ifLogin is static, so all instances share it, and userInfo is
 * package-private; this class writes neither.
 */
package com.kf.framework;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.Hashtable;

public class UserKF implements IUser {
    static boolean ifLogin;
    JSONObject userInfo;
    private final Activity mActivity;

    public UserKF(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    public void init(Hashtable<String, String> cpInfo) {
        // cpInfo is held by reference until the task runs, so changes made before then are seen.
        mActivity.runOnUiThread(new InitTask(cpInfo));
    }

    public void login() {
        mActivity.runOnUiThread(new LoginTask());
    }

    public void logout() {
        mActivity.runOnUiThread(new LogoutTask());
    }

    public void changeAccount() {
        mActivity.runOnUiThread(new ChangeAccountTask());
    }

    public void exitDialog() {
        mActivity.runOnUiThread(new ExitTask());
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    void actionResult(int code, String msg) {
        UserWrapper.onActionResult(this, code, msg);
    }

    class InitTask implements Runnable {
        /**
         * Gives the callback built from this task a way back to the owning UserKF; the other tasks
         * keep the same field.
         */
        final UserKF outer = UserKF.this;
        final Hashtable<String, String> cpInfo;

        InitTask(Hashtable<String, String> cpInfo) {
            this.cpInfo = cpInfo;
        }

        @Override
        public void run() {
            MatrixChannel.getInstance().initSDK(mActivity, cpInfo, new InitForwardCallback(this));
        }
    }

    class LoginTask implements Runnable {
        final UserKF outer = UserKF.this;

        @Override
        public void run() {
            MatrixChannel.getInstance().userLogin(mActivity, new LoginForwardCallback(this));
        }
    }

    class LogoutTask implements Runnable {
        final UserKF outer = UserKF.this;

        @Override
        public void run() {
            MatrixChannel.getInstance().logout(mActivity, new LogoutForwardCallback(this));
        }
    }

    class ChangeAccountTask implements Runnable {
        final UserKF outer = UserKF.this;

        @Override
        public void run() {
            MatrixChannel.getInstance().changeAccount(mActivity, new ChangeAccountForwardCallback(this));
        }
    }

    class ExitTask implements Runnable {
        final UserKF outer = UserKF.this;

        @Override
        public void run() {
            MatrixChannel.getInstance().exitDialog(mActivity, new ExitForwardCallback(this));
        }
    }
}
