/*
 * Shows a non-cancelable privacy notice dialog whose text holds two tappable ranges, each opening
 * WebViewActivity with a url and title extra. Confirming stores false under "isShowPolicy" and
 * closes the dialog. Refusing closes it, stores true and then finishes activities through
 * Platform. onCreateView styles the window, looks up the views, and only then binds the buttons
 * and builds the text, because both of those steps use the fields that findViews fills.
 */
package com.welnolor.bms.ui.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnolor.bms.R;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.activity.WebViewActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

public class InfoReminderDialogFragment extends DialogFragment {
    private View rootView;
    private Button sureButton;
    private Button refuseButton;
    private TextView contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // sits in onCreate rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout parameters from the layout's root element are not applied.
        rootView = inflater.inflate(R.layout.cl_info_reminder_layout, null);
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the inflated layout visible. The
        // translucent-status flag lets the window draw under the status bar.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        findViews(rootView);
        bindClickListeners();
        setPolicyText();
        LogUtils.logDefault("onCreateView==============>>>>>>>>>>> ");
        return rootView;
    }

    private void bindClickListeners() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice before dismissing. The refuse path stores the opposite value.
                SharedPreferencesUtil.putBoolean("isShowPolicy", false);
                dismiss();
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then stores the choice, then finishes the app's activities.
                dismiss();
                SharedPreferencesUtil.putBoolean("isShowPolicy", true);
                exitApp();
            }
        });
    }

    /**
     * 设置隐私政策板块内容
     */
    private void setPolicyText() {
        String str = "1、在浏览使用时，我们会收集、使用设备标识信用用于推荐。\n" +
                "2、我们可能会申请位置权限，用于帮助你在发布的信息中展示位置或丰富信息推荐维度。城市位置无需使用位置权限，仅通过IP地址确定“城市频道”中的城市及相关信息，不会收集精确位置信息。\n" +
                "3、你可以查看完整版《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";
        SpannableString spanableInfo = new SpannableString(str);
        // Offsets are character indexes into str, and each range is six characters with an
        // exclusive end, so this one covers 129 to 134. Any edit to str shifts these positions,
        // and str must stay at least 142 characters long or setSpan throws an
        // IndexOutOfBoundsException.
        int startUserProtocol = 129;
        int endUserProtocol = startUserProtocol + 6;
        // Each range gets three spans: a white background, a ClickableSpan that starts
        // WebViewActivity from the top activity, and an UnderlineSpan subclass whose drawing sets
        // the c5c7fff colour with no underline.
        spanableInfo.setSpan(new BackgroundColorSpan(ResourcesUtils.getColor(R.color.white)), startUserProtocol, endUserProtocol, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent it = new Intent(Platform.getInstance().getTopActivity(), WebViewActivity.class);
                it.putExtra("url", "https://www.vendor.example/yonghuxieyi?mobile=");
                it.putExtra("title", "用户协议");
                BaseActivity.launchIntent(it);
            }
        }, startUserProtocol, endUserProtocol, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourcesUtils.getColor(R.color.c5c7fff));
                ds.setUnderlineText(false);
            }
        }, startUserProtocol, endUserProtocol, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The second range starts one character after the first range ends and covers 136 to 141.
        int starPrivacyProtocol = 136;
        int endPrivacyProtocol = starPrivacyProtocol + 6;
        spanableInfo.setSpan(new BackgroundColorSpan(ResourcesUtils.getColor(R.color.white)), starPrivacyProtocol, endPrivacyProtocol, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent it = new Intent(Platform.getInstance().getTopActivity(), WebViewActivity.class);
                it.putExtra("url", "https://www.vendor.example/yinsizhengce?mobile=1");
                it.putExtra("title", "隐私政策");
                BaseActivity.launchIntent(it);
            }
        }, starPrivacyProtocol, endPrivacyProtocol, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourcesUtils.getColor(R.color.c5c7fff));
                ds.setUnderlineText(false);
            }
        }, starPrivacyProtocol, endPrivacyProtocol, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Blocks back-press and outside-touch dismissal, so the dialog closes only through the two
        // buttons.
        setCancelable(false);
        contentText.setText(spanableInfo);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 绑定控件
     */
    private void findViews(View headerView) {
        sureButton = (Button) headerView.findViewById(R.id.sure);
        refuseButton = (Button) headerView.findViewById(R.id.refuse);
        contentText = (TextView) headerView.findViewById(R.id.text);

    }

    /**
     * 不同意推出应用
     */
    public void exitApp() {//退出App
        Platform.getInstance().finishAll();
        // After Platform.finishAll, the activity Platform reports as current is also finished, if
        // there is one.
        Activity finishActivity = Platform.getInstance().getCurrentActivity();
        if (finishActivity != null) {
            finishActivity.finish();
        }
    }
}
