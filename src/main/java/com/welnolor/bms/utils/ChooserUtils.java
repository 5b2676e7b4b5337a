/*
 * Starts platform actions from an activity: a confirm dialog that places a call once the
 * CALL_PHONE runtime permission is granted, an email-app chooser, and a short vibration. The call
 * prompt reuses the dialog of PopUpPromptsUtils. Each time a prompt is shown, this code sets new
 * click listeners on that dialog's static confirm and cancel views.
 */
package com.welnolor.bms.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.welnolor.bms.WelnoLorApplication;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class ChooserUtils {

    /**
     * Dials and displays the same number.
     */
    public static void callPhone(Activity activity, String phone) {
        showCallPrompt(activity, phone, phone);
    }

    /**
     * phoneNumber is what gets dialed. itemShowPhone only appears in the prompt text.
     */
    public static void showCallPrompt(final Activity activity, final String phoneNumber, String itemShowPhone) {
        PopUpPromptsUtils.showThreeButtonPrompt(activity, "呼叫 : " + itemShowPhone, "确定", "取消");
        // The listeners are set after showThreeButtonPrompt, on the views it exposes for the
        // prompt it just showed.
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials without a further confirmation screen, which is why CALL_PHONE
                // is requested at runtime first.
                Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        LogUtils.logError("", "打电话");
                        Intent intent = new Intent();//创建打电话的意图
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));//设置输入电话号码
                        activity.startActivity(intent);//开始打电话
                        LogUtils.logError("", "获取权限成功");
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        LogUtils.logError("", "获取权限失败");
                    }
                });
                // Dismisses at once, without waiting for the permission result. A denial only
                // logs.
                PopUpPromptsUtils.dismissDialog();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "不打电话");
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    public static void sendEmail(Activity activity, String email) {
        // A null or empty address shows a toast and opens nothing.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToastText("请填写邮箱");
            return;
        }
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + email));
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        activity.startActivity(Intent.createChooser(data, "请选择"));
    }

    public static void vibrate2() {
        // 获取系统震动服务
        Vibrator vib = (Vibrator) WelnoLorApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(new long[]{100, 400}, -1); // 第一个是等待多久震动，第二个是震动持续时间，不重复
    }


}
