/*
 * Shows an exit dialog and maps the choice onto a UserCallback. Confirm dismisses the dialog and
 * reports ACTION_RET_EXIT_SUCCESS with null info; cancel dismisses it and reports
 * ACTION_RET_EXIT_CANCEL through onFail.
 */
package com.kf.widget.dialog;

import android.app.Activity;

import com.kf.framework.UserWrapper;
import com.kf.framework.callback.UserCallback;

public class DialogUtil {
    public static void showExitDialog(Activity activity, final UserCallback callback) {
        // showCancelButton(true) keeps the negative button that setCancelText adds; without it,
        // KFAlertDialog.show removes that button.
        new KFAlertDialog(activity, 0).setTitleText("退出游戏").setContentText("确定要退出游戏吗?").
                showCancelButton(true).setCancelText("取消").setConfirmText("退出").
                setConfirmClickListener(new KFAlertDialog.OnKFDialogClickListener() {
                    @Override
                    public void onClick(KFAlertDialog kfAlertDialog) {
                        kfAlertDialog.dismiss();
                        // The info passed here is null.
                        callback.onSuccess(UserWrapper.ACTION_RET_EXIT_SUCCESS, "退出游戏", null);
                    }
                }).
                setCancelClickListener(new KFAlertDialog.OnKFDialogClickListener() {
                    @Override
                    public void onClick(KFAlertDialog kfAlertDialog) {
                        kfAlertDialog.dismiss();
                        callback.onFail(UserWrapper.ACTION_RET_EXIT_CANCEL, "取消退出");
                    }
                }).show();
    }
}
