/*
 * Shows a Dialog holding a caller's view and keeps it in one static field shared by every
 * instance. Because of that field, opening a dialog first closes the previous one, and the static
 * dismissDialog can close it from anywhere. Each getInstance call returns a new object bound to
 * the given Activity.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 弹框工具：用给定的 View 建一个弹框并显示；同一时间只记一个弹框，dismissDialog 关闭它。
 */
public class DialogUtil {

    private static Dialog dialog;
    private final Activity activity;

    private DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public static DialogUtil getInstance(Activity activity) {
        return new DialogUtil(activity);
    }

    public Dialog createDialog(View view, boolean cancelable) {
        dismissDialog();
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The field is cleared only if the dismissed dialog is still the current one, so a
                // late callback from an older dialog cannot forget a newer one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
