/*
 * Shows a short, toast-like AlertDialog built from the dialog_ios_toast layout. The icon and
 * message are filled in once the dialog is showing, the window gets no dim, and a main-looper
 * Handler dismisses it 1500 ms later.
 */
package com.welnolor.bms.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welnolor.bms.R;

import java.lang.ref.WeakReference;

public class IOSToastUtil {
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs from the show listener because findViewById finds the layout's views only after show.
     * type is used as a drawable resource id for the icon, and the window background is made
     * transparent.
     */
    private static void setDialogContent(AlertDialog dialog, int type, String message, DialogInterface dialog1) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        ImageView ivIcon = dialog.findViewById(R.id.iv_icon);
        TextView tvText = dialog.findViewById(R.id.tv_text);
        ivIcon.setImageResource(type);
        tvText.setText(message);
    }

    private static void dismissDialog(WeakReference<AlertDialog> dialogRef) {
        AlertDialog dialog = dialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showToast(Context context, int type, String message) {
        AlertDialog iosDialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_ios_toast)
                .create();

        iosDialog.setOnShowListener(dialog -> setDialogContent(iosDialog, type, message, dialog));

        // The delayed task holds only a weak reference; if the dialog is already collected or no
        // longer showing, the dismiss is skipped.
        final WeakReference<AlertDialog> dialogRef = new WeakReference<>(iosDialog);

        handler.postDelayed(() -> dismissDialog(dialogRef), 1500);

        // 设置Dialog的背景是透明的
        Window window = iosDialog.getWindow();
        window.setDimAmount(0);
        iosDialog.show();
    }
}
