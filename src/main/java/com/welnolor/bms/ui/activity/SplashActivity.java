/*
 * Runs the app's startup flow. On first launch it shows a privacy dialog whose agree button works
 * only after the checkbox row is toggled; agreeing stores the choice, initialises SDKs and starts
 * the version check, while disagreeing kills the process. The server's update status picks the
 * path: 1 skips, 2 downloads in the background, 3 blocks on an update dialog, and an already
 * complete APK goes straight to an install prompt. The skip, background, failure and
 * install-cancel paths end in delayCheckNetwork, which after one second routes to login or, with a
 * stored token, to a server user check that opens the main screen on code "200". Download progress
 * is pushed into the shared PopUpPromptsUtils views.
 */
package com.welnolor.bms.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.R;
import com.welnolor.bms.model.CheckVersionInfo;
import com.welnolor.bms.model.User;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.DownloadManager;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.FileUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.NetUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.io.File;

public class SplashActivity extends BaseActivity {
    /**
     * Assigned by the generated view binder from R.id.splash_iv.
     */
    @BindView(R.id.splash_iv)
    ImageView splashIv;
    /**
     * Assigned in startUpdateCheck; handleNewVersion, handleDownloadState and the dialog listeners
     * dereference it, so they rely on startUpdateCheck having run first.
     */
    private DownloadManager downloadManager;
    private String tag = "SplashActivity";
    /**
     * Copied from the server by handleVersionStatus; handleDownloadState and showInstallDialog
     * branch on 2 and 3.
     */
    private int updateStatus;
    private String updateDescription = "";
    /**
     * Last version response, kept so later click handlers can read the new version's file path and
     * size.
     */
    private CheckVersionInfo versionInfo;
    private String apkFileName;
    /**
     * Location of apkFileName under the external files apk directory; its size is compared with
     * the server's file size before installing.
     */
    private File apkFile;
    private String versionName = "";
    /**
     * Dialog body text; setLinkText turns the bracketed policy and agreement titles in it into
     * links, and setClickableSpan also uses its length as a loop bound.
     */
    private final String privacyText = "感谢您信任并使用示例通！\n" +
            "示例通非常重视您的个人信息保护，特就《隐私政策》和《服务协议》向您说明如下：\n" +
            "1、为向您提供数字化办公、沟通与协同相关基本功能，我们会收集必要信息。\n" +
            "2、我们可能会申请位置权限，用于帮助您在发布的信息中展示位置或丰富信息推送维度。城市位置无需使用位置权限，仅通过IP地址确认“城市频道”中的城市及相关信息，不会收集精确位置信息。\n" +
            "3、您可以查看完整版《隐私政策》和《服务协议》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n" +
            "4、登录示例通后，在我的>系统设置中可以查看《隐私政策》和《服务协议》。";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
        Platform.getInstance().setCurrentActivity(this);
        initData2();

    }

    @Override
    protected void initData() {
        // The flag defaults to true, so a fresh install shows the dialog; once agreeing stores
        // false, later launches go straight to the update check.
        if (!SharedPreferencesUtil.getBoolean("isShowPolicy", true)) {
            startUpdateCheck();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_privacy_tip).create();
        // Must come before show, because window features cannot be requested after the dialog has
        // installed its content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The layout's views can be found only after the dialog is shown, so the wiring runs in
        // the show listener.
        dialog.setOnShowListener(dialogInterface -> bindPrivacyDialog(dialog, dialogInterface));
        // Back and outside touches cannot dismiss it; the user has to agree or disagree.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initData2() {
    }

    private void checkLogin(String userId) {
        // Sends the stored email with the push registration ID; an error or any code other than
        // "200" falls back to the login screen.
        subscribeHttp(ObjectRequest.getInstance().checkUser(userId, JPushInterface.getRegistrationID(this)), new HttpSubscriber<PackResponse<User>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                goToLogin();
                LogUtils.logError("", "登录失败 checkLogin: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<User> response) {
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // The returned user is published to the user center before the main screen
                        // opens.
                        MyController.getUserCenter().notifyUserInfo(response.getData());
                        goToMain();
                        break;
                    default:
                        goToLogin();
                }
            }
        });
    }

    private void checkVersion() {

        // The current version code is sent as a string, e.g. 12 becomes "12".
        subscribeHttp(ObjectRequest.getInstance().checkVersion("0", MyController.versionCode + ""), new HttpSubscriber<PackResponse<CheckVersionInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                delayCheckNetwork();
                LogUtils.logError("", "请求失败 checkVersion : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<CheckVersionInfo> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        CheckVersionInfo data = response.getData();
                        // A released value of "0" disables the controller; any other value,
                        // including null, enables it.
                        MyController.getInstance().setEnabled(!"0".equals(data.getReleased()));
                        handleVersionStatus(data);
                        break;
                    default:
                        delayCheckNetwork();
                }
            }
        });
    }

    private void checkLoginState() {
        // The stored email doubles as the user id sent to checkLogin.
        String userId = SharedPreferencesUtil.getStringOrEmpty("email");
        String token = SharedPreferencesUtil.getStringOrEmpty("access_token");
        LogUtils.logError("", "Token : " + (TextUtils.isEmpty(token) ? "empty" : "present"));
        LogUtils.logError("", "email : " + userId);
        // Only the token decides the route; an empty email is still sent to the server.
        if (token != null && !TextUtils.isEmpty(token)) {//token有值
            checkLogin(userId);
        } else {//token没有值
            goToLogin();
        }
    }

    private void startUpdateCheck() {
        downloadManager = DownloadManager.getInstance();
        downloadManager.setProgressListener((currentBytes, totalBytes, done) -> {
            // Integer percentage, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
            int progress = (int) (currentBytes * 100 / totalBytes);
            // The progress views exist only while a PopUpPromptsUtils prompt is up; updates that
            // arrive without one are dropped.
            if (PopUpPromptsUtils.progressBar != null) {
                PopUpPromptsUtils.progressBar.setVisibility(View.VISIBLE);
                PopUpPromptsUtils.progressTextView.setVisibility(View.VISIBLE);
                PopUpPromptsUtils.progressBar.setProgress(progress);
                PopUpPromptsUtils.progressTextView.setText(progress + "%");
            }
        });
        // The listener is registered before the request, so a download started by any later branch
        // reports into the prompt.
        checkVersion();
    }

    private void handleNewVersion(CheckVersionInfo data) {
        if (data.getNewVersion() == null) {
            delayCheckNetwork();
            return;
        }
        // E.g. version_code 12 and version "1.2.0" give app_12_1.2.0.apk.
        apkFileName = "app_" + data.getNewVersion().getVersion_code() + "_" + data.getNewVersion().getVersion() + ".apk";
        File externalFilesDir = SplashActivity.this.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the update is then
        // skipped and startup continues.
        if (externalFilesDir == null) {
            delayCheckNetwork();
            return;
        }
        LogUtils.logError("", "111111111111");
        String dirPath = externalFilesDir.getPath() + "/apk";
        // The manager is given the same path that apkFile checks, so a finished download is found
        // by the size test below.
        downloadManager.getDownloadInfo().setSavePath(dirPath + "/" + apkFileName);
        downloadManager.getDownloadInfo().setStatus(data.getStatus());

        apkFile = new File(dirPath, apkFileName);
        LogUtils.logDefault(apkFile.getUsableSpace());
        // Size equality is the only completeness test: a full file gets the install prompt, while
        // a missing or partial one goes to handleDownloadState.
        if (apkFile.exists() && data.getNewVersion() != null &&
                FileUtils.getFileSize(apkFile) == data.getNewVersion().getFile_size()) {
            LogUtils.logDefault("获取文件大小 : " + FileUtils.getFileSize(apkFile));
            showInstallDialog();
        } else {
            handleDownloadState();
        }
    }

    /**
     * Stores the status, response, description and version name for the later dialogs, then
     * dispatches. A status other than 1, 2 or 3 matches no case, so nothing further is scheduled
     * from here.
     */
    final void handleVersionStatus(CheckVersionInfo info) {
        updateStatus = info.getStatus();
        versionInfo = info;
        // Without a new version, the description and name keep their previous values, which start
        // as empty strings.
        if (info.getNewVersion() != null) {
            updateDescription = info.getNewVersion().getDescription();
            versionName = info.getNewVersion().getVersion();
        }

        switch (updateStatus) {
            case 1://不更新
                LogUtils.logDefault(" 不更新 ===========>>>>>>>>>>>>> ");
                delayCheckNetwork();
                break;
            case 2: //建议更新
                LogUtils.logDefault(" 更新 ===========>>>>>>>>>>>>> ");
                handleNewVersion(info);
                break;
            case 3: //强制更新
                LogUtils.logDefault(" 强制新 ===========>>>>>>>>>>>>> ");
                handleNewVersion(info);
                break;
        }
    }

    private void handleDownloadState() {
        // A suggested update downloads in the background while startup continues. A forced update
        // only shows the dialog and never schedules the network check, so the splash stays up.
        if (updateStatus == 2) {//建议更新
            String url = versionInfo.getNewVersion().getFile_path();
            downloadManager.startDownload(url);// 立即下载
            delayCheckNetwork();
        } else if (updateStatus == 3) {//强制更新
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        PopUpPromptsUtils.showProgressPrompt(this, versionName, updateDescription, true, false);
        PopUpPromptsUtils.ensureView.setEnabled(true);
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while progress is strictly between 0 and 100, so a running
                // download is not started twice.
                if (PopUpPromptsUtils.progressBar.getProgress() != 100 && PopUpPromptsUtils.progressBar.getProgress() != 0) {
                    return;
                }
                //显示进度条
                if (PopUpPromptsUtils.progressBar != null) {
                    PopUpPromptsUtils.progressBar.setVisibility(View.VISIBLE);
                }
                // The size is checked again at tap time, because a download started earlier may
                // have finished.
                if (apkFile.exists() &&
                        FileUtils.getFileSize(apkFile) == versionInfo.getNewVersion().getFile_size()) {
                    LogUtils.logDefault("文件存在, 直接安装" + apkFile.getAbsolutePath());
                    downloadManager.installApk();
                } else {//文件不存在
                    // The button is disabled so the download is not requested again from repeated
                    // taps.
                    PopUpPromptsUtils.ensureView.setEnabled(false);//开始下载
                    String url = versionInfo.getNewVersion().getFile_path();
                    downloadManager.startDownload(url);
                }
            }
        });
    }

    private void showInstallDialog() {
        // Only status 3 passes true as the forcing flag.
        boolean forceUpdate = updateStatus == 3;
        PopUpPromptsUtils.showProgressPrompt(this, versionName, updateDescription, forceUpdate, true);
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 安装
                downloadManager.installApk();
            }
        });
        PopUpPromptsUtils.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resumes normal startup through the delayed network check and closes the
                // prompt.
                delayCheckNetwork();
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    /**
     * Each tap flips the check image, and the agree button is enabled exactly when it is selected.
     */
    private static void toggleAgreeCheck(ImageView ivAgree, TextView tvAgree, View it) {
        ivAgree.setSelected(!ivAgree.isSelected());
        tvAgree.setEnabled(ivAgree.isSelected());
    }

    private void onAgreeClick(AlertDialog dialog, View v) {
        // The choice is stored first so the next launch skips the dialog; SDKs are initialised
        // only after consent.
        SharedPreferencesUtil.putBoolean("isShowPolicy", false);
        WelnoLorApplication.getInstance().initSdks();
        startUpdateCheck();
        dialog.dismiss();

    }

    private static void exitApp(View v) {
        // Disagreeing ends the whole process instead of finishing the activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    private void bindPrivacyDialog(AlertDialog dialog, DialogInterface dialogInterface) {
        // The body and the footer line get the same link treatment, so either title is clickable
        // wherever it appears.
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        setLinkText(tvContent, privacyText);

        TextView tvPrivacy = dialog.findViewById(R.id.tv_privacy);
        setLinkText(tvPrivacy, "《隐私政策》《服务协议》");
        LinearLayout llAgree = dialog.findViewById(R.id.ll_agree);
        ImageView ivAgree = dialog.findViewById(R.id.iv_agree);
        TextView tvAgree = dialog.findViewById(R.id.tv_agree);
        TextView tvDisagree = dialog.findViewById(R.id.tv_disagree);
        // Starts disabled and stays unusable until toggleAgreeCheck selects the check image.
        tvAgree.setEnabled(false);
        llAgree.setOnClickListener(v -> toggleAgreeCheck(ivAgree, tvAgree, v));
        tvAgree.setOnClickListener(v -> onAgreeClick(dialog, v));
        tvDisagree.setOnClickListener(SplashActivity::exitApp);
        //设置窗口宽度="使窗口宽度占满屏幕"
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 100;
        layoutParams.gravity = Gravity.CENTER;
        //重新设置宽度/重心
        dialog.getWindow().setAttributes(layoutParams);
        //透明背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void openPrivacyPolicy(View v) {
        // Opens the in-app web view, passing the page address and title as extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.app.example/yinsizhengce?mobile=1");
        intent.putExtra("title", "隐私政策");
        BaseActivity.launchIntent(intent);
    }

    private void openUserAgreement(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.app.example/yonghuxieyi?mobile=");
        intent.putExtra("title", "服务协议");
        BaseActivity.launchIntent(intent);
    }

    private void setClickableSpan(SpannableString text, String raw, String url, View.OnClickListener onClickListener) {
        int index;
        // Each pass searches raw from index from and spans the match found. from grows by the
        // title's length per pass (0, 6, 12… for a six-character title), and the loop stops once
        // no match is found at or after from, or once from reaches the privacy text's length.
        for (int from = 0; (index = raw.indexOf(url, from)) >= 0
                && from < privacyText.length(); from += url.length()) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickListener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour but drops the default underline.
                    ds.setUnderlineText(false);
                }
            }, index, index + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#4f60fc")),
                    index, index + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    private void setLinkText(TextView tvContent, String text) {

        SpannableString span = new SpannableString(text);
        setClickableSpan(span, text, "《隐私政策》", this::openPrivacyPolicy);
        setClickableSpan(span, text, "《服务协议》", this::openUserAgreement);
        tvContent.setText(span);
        // Without LinkMovementMethod, taps on ClickableSpan would not be delivered.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void goToLogin() {
        BaseActivity.launchActivityOptionalFinish(LoginActivity.class, true);
    }

    private void goToMain() {
        BaseActivity.launchActivityOptionalFinish(MainActivity.class, true);
    }

    /**
     * Waits one second on the shared UI handler. Then, with a connection, it checks the stored
     * login; without one it goes to login.
     */
    final void delayCheckNetwork() {
        MyController.uiHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Connectivity is read when the delay expires, not when it was scheduled.
                if (NetUtil.isNetworkConnected(SplashActivity.this)) {
                    checkLoginState();
                } else {
                    goToLogin();
                }
            }
        }, 1000L);
    }



    /**
     * Handles a version response like checkVersion, but skips a null payload and leaves the
     * controller's enabled flag untouched; it keeps a reference to the activity it reports to.
     */
    static class CheckVersionSubscriber extends HttpSubscriber<PackResponse<CheckVersionInfo>> {
        SplashActivity activity;

        CheckVersionSubscriber(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            activity.delayCheckNetwork();
            LogUtils.logError("", "请求失败 checkVersion : " + e.getMessage());
        }

        @Override
        public void onNext(PackResponse<CheckVersionInfo> response) {
            super.onNext(response);
            String code = response.getCode();
            switch (code) {
                case "200":
                    // A "200" response with no data schedules nothing further.
                    if (response.getData() != null) {
                        activity.handleVersionStatus(response.getData());
                    }
                    break;
                default:
                    activity.delayCheckNetwork();
            }
        }
    }
}
