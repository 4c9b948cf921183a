/*
 * Implements the channel agent as a test channel that stands in for a real provider with local
 * dialogs. initSDK records version info, starts the server version check and registers activity
 * lifecycle hooks that drive session timing in UserWrapper and the float menu. Login and account
 * switch show a three-button dialog whose account buttons call UserWrapper.simulateLogin, and pay
 * shows a confirm dialog that requests an order and then a simulated payment. The login flag,
 * shared with the forwarding callbacks, decides whether the float menu may show, and every dialog
 * is built on the activity saved by initSDK, so initSDK must run first.
 */
package com.kf.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.kf.framework.callback.InitCallback;
import com.kf.framework.callback.PayCallback;
import com.kf.framework.callback.UserCallback;
import com.kf.framework.floatView.FloatMenu;
import com.kf.widget.dialog.DialogUtil;
import com.kf.widget.dialog.KFAlertDialog;

import java.util.HashMap;
import java.util.Hashtable;

public class MatrixChannel extends ChannelBaseAggent {
    private static MatrixChannel instance = null;
    /**
     * Built by the first showFloatMenu call and kept for later show, hide and destroy calls.
     */
    private FloatMenu floatMenu;

    /**
     * Creates the single instance on the first call and returns that same one afterwards; the
     * forwarding callbacks reach channel state through it.
     */
    public static MatrixChannel getInstance() {
        if (instance == null) {
            instance = new MatrixChannel();
        }
        return instance;
    }

    @Override
    public void initSDK(Context context, Hashtable<String, String> cpInfo, final InitCallback callback) {
        // mInited is not set here; InitForwardCallback sets it on success, so a call made before
        // that success runs the whole setup again.
        if (mInited) {
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException; it is kept for
        // every later dialog and lifecycle call.
        mActivity = (Activity) context;
        SDKPluginWrapper.addDeveloperInfo("channelSdkVersion", "3.0.1");
        SDKPluginWrapper.getDeveloperInfo().put("channel", "matrix");
        // The version check reports to callback; if that request errors, UserWrapper falls back to
        // producing a temporary session.
        UserWrapper.checkSdkVersionAndNeedUpdate(mActivity, callback);
        // Resume starts session timing and shows the float menu, pause hides it, stop records
        // session end times once the app has left the foreground, and destroy releases the menu;
        // the other hooks do nothing.
        SDKPluginWrapper.setActivityCallback(new IActivityCallback() {
            @Override
            public void onResume() {
                UserWrapper.onResume(mActivity);
                showFloatMenu();
            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onStop() {
                UserWrapper.onStop(mActivity);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onPause() {
                UserWrapper.onPause(mActivity);
                hideFloatMenu();
            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onDestroy() {
                destroyFloatMenu();
            }
        });
    }

    @Override
    public void userLogin(Activity activity, final UserCallback callback) {
        // The dialog uses mActivity, not the activity argument. The positive button reports login
        // failure, while the other two log in as simulated account 0 or 1.
        Dialog dialog = new AlertDialog.Builder(mActivity).
                setTitle("登录").
                setPositiveButton("登录失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFail(UserWrapper.ACTION_RET_LOGIN_FAIL, "登录失败");
                        dialog.dismiss();
                    }
                }).setNegativeButton("账号一", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserWrapper.simulateLogin(0, callback);
                        dialog.dismiss();
                    }
                }).setNeutralButton("账号二", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserWrapper.simulateLogin(1, callback);
                        dialog.dismiss();
                    }
                }).create();
        // Back can cancel the dialog but an outside touch cannot; cancelling calls neither
        // callback method.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows a confirm dialog with the map's amount value, or the text null when there is no amount
     * key. Confirming requests an order and then a simulated payment; cancelling reports failure
     * code 1 with the original map.
     */
    @Override
    public void pay(Activity activity, final HashMap<String, Object> map, final PayCallback callback) {
        //调用模拟支付
        KFAlertDialog alertDialog = new KFAlertDialog(mActivity, 1).
                setTitleText("模拟支付").setCancelable(true).
                setContentText("支付金额:" + map.get("amount")).
                showCancelButton(true).
                setCancelText("支付失败").
                setConfirmText("支付成功").
                setConfirmClickListener(new KFAlertDialog.OnKFDialogClickListener() {
                    @Override
                    public void onClick(KFAlertDialog kfAlertDialog) {
                        // PayOrderCallback turns the order number returned for map into a
                        // simulated payment, or reports code 10 if the order request fails.
                        PayWrapper.getOrderId(map, new PayOrderCallback(map, callback));
                        kfAlertDialog.dismiss();
                    }
                }).
                setCancelClickListener(new KFAlertDialog.OnKFDialogClickListener() {
                    @Override
                    public void onClick(KFAlertDialog kfAlertDialog) {
                        callback.onFail(1, "支付失败", map);
                        kfAlertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void logout(Activity activity, final UserCallback callback) {
        // Logout completes at once: the flag is cleared and onSuccess runs synchronously with null
        // user info before this method returns.
        mLogined = false;
        callback.onSuccess(UserWrapper.ACTION_RET_LOGOUT_SUCCESS, "注销成功!", null);
    }

    @Override
    public void changeAccount(Activity activity, final UserCallback callback) {
        // Offers the same three-button choice as userLogin, with change-account failure on the
        // positive button; no cancel settings are applied here, so the dialog's defaults hold.
        Dialog dialog = new AlertDialog.Builder(mActivity).
                setTitle("切换账号").
                setPositiveButton("切换失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFail(UserWrapper.ACTION_RET_CHANGE_ACCOUNT_FAIL, "切换账号失败");
                        dialog.dismiss();
                    }
                }).setNegativeButton("账号一", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserWrapper.simulateLogin(0, callback);
                        dialog.dismiss();
                    }
                }).setNeutralButton("账号二", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserWrapper.simulateLogin(1, callback);
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
    }

    //显示退出面板
    @Override
    public void exitDialog(Activity activity, UserCallback callback) {
        DialogUtil.showExitDialog(mActivity, callback);
    }

    //退出游戏
    @Override
    public void exit() {
        // Only the channel login flag is cleared; the float menu is not touched here.
        mLogined = false;
    }

    @Override
    public void userCenter(Activity activity) {
        KFFloatViewDetailActivity.start(mActivity);
    }

    /**
     * Each record method hands its parameters unchanged to the matching StatisticWrapper method.
     */
    @Override
    public void recordLogin(HashMap<String, Object> params) {
        StatisticWrapper.recordLogin(params);
    }

    @Override
    public void recordRoleUp(HashMap<String, Object> params) {
        StatisticWrapper.recordRoleUp(params);
    }

    @Override
    public void recordRoleCreate(HashMap<String, Object> params) {
        StatisticWrapper.recordRoleCreate(params);
    }

    @Override
    public void recordBtnClicked(HashMap<String, Object> params) {
        StatisticWrapper.recordBtnClicked(params);
    }

    @Override
    public void recordPay(HashMap<String, Object> params) {
        StatisticWrapper.recordPay(params);
    }

    @Override
    public void recordServerRoleInfo(HashMap<String, Object> params) {
        StatisticWrapper.recordServerRoleInfo(params);
    }

    /**
     * Called on resume and after login; with no login the menu is hidden instead, so a resume
     * before login keeps it off screen.
     */
    public void showFloatMenu() {
        if (floatMenu == null) {
            // Built from the saved activity's application context, so initSDK must already have
            // set mActivity.
            floatMenu = new FloatMenu.Builder(mActivity.getApplicationContext()).build();
        }
        if (ismLogined()) {
            floatMenu.show();
        } else {
            hideFloatMenu();
        }
    }

    /**
     * hide and destroy do nothing until showFloatMenu has created the menu.
     */
    public void hideFloatMenu() {
        if (floatMenu != null) {
            floatMenu.hide();
        }
    }

    public void destroyFloatMenu() {
        if (floatMenu != null) {
            floatMenu.destroy();
        }
    }
}
