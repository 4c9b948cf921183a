/*
 * Fluent wrapper over AlertDialog.Builder. Text setters go straight to the builder. The confirm
 * and cancel listeners are kept in fields and looked up only when a button is clicked, so they can
 * be set before or after the button text. show builds and shows the dialog, and removes the
 * negative button unless showCancelButton(true) was called; dismiss closes it.
 */
package com.kf.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class KFAlertDialog {
    private final AlertDialog.Builder builder;
    private boolean showCancel;
    private OnKFDialogClickListener confirmListener;
    private OnKFDialogClickListener cancelListener;
    private AlertDialog dialog;

    public KFAlertDialog(Context context, int type) {
        builder = new AlertDialog.Builder(context);
    }

    public KFAlertDialog setTitleText(String text) {
        builder.setTitle(text);
        return this;
    }

    public KFAlertDialog setContentText(String text) {
        builder.setMessage(text);
        return this;
    }

    public KFAlertDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public KFAlertDialog setConfirmText(String text) {
        // The button appears only if a text is set; the listener behind it reads confirmListener
        // when clicked.
        builder.setPositiveButton(text, clickListener(true));
        return this;
    }

    public KFAlertDialog setCancelText(String text) {
        // Registers the negative button the same way; show may still remove it.
        builder.setNegativeButton(text, clickListener(false));
        return this;
    }

    public KFAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public KFAlertDialog setConfirmClickListener(OnKFDialogClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public KFAlertDialog setCancelClickListener(OnKFDialogClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void show() {
        if (!showCancel) {
            // A null text drops the negative button even after setCancelText has run.
            builder.setNegativeButton(null, null);
        }
        dialog = builder.show();
    }

    public void dismiss() {
        // Valid only after show; before that, dialog is null.
        dialog.dismiss();
    }

    private DialogInterface.OnClickListener clickListener(final boolean confirm) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Chosen at click time. With no listener, only the AlertDialog's own dismissal on
                // a button click happens.
                OnKFDialogClickListener listener = confirm ? confirmListener : cancelListener;
                if (listener != null) {
                    // Passes this wrapper so the listener can call dismiss.
                    listener.onClick(KFAlertDialog.this);
                }
            }
        };
    }

    public interface OnKFDialogClickListener {
        void onClick(KFAlertDialog kfAlertDialog);
    }
}
