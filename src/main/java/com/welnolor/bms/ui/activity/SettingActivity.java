/*
 * Shows the settings screen. Its rows open password reset, cache cleaning and two web pages, and
 * it shows the app version with a suffix chosen from the server address. Logout asks for
 * confirmation in a shared prompt before it sends a request. On success it clears the user's
 * cached icon list and returns to the login screen. While the activity is alive, it also holds the
 * progress listener of the shared DownloadManager, and that listener draws download progress into
 * the prompt's static progress views.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.DownloadManager;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_back)
    ImageText settingBack;
    @BindView(R.id.setting_change_password)
    TextTextImage settingChangePassword;
    @BindView(R.id.setting_clean_catch)
    TextTextImage settingCleanCatch;
    @BindView(R.id.setting_versioncode)
    TextView settingVersioncode;
    @BindView(R.id.setting_protocol)
    TextTextImage settingProtocol;
    @BindView(R.id.setting_policy)
    TextTextImage settingPolicy;

    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes right after super.onCreate. The required-view lookups need the layout set
        // in initView to be in place by this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The listener is set on the instance that getInstance returns, so it is cleared here to
        // stop the manager from calling back into a destroyed activity. The null check covers the
        // case where initData never ran.
        if (downloadManager != null) {
            downloadManager.setProgressListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        downloadManager = DownloadManager.getInstance();
        downloadManager.setProgressListener(new DownloadManager.ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // The value is multiplied by 100 before the division so that integer division does
                // not cut it to 0. Example: 512 of 2048 bytes gives 51200 / 2048 = 25, while 512 /
                // 2048 * 100 would give 0.
                int progress = (int) (bytesRead * 100L / contentLength);
                // Progress is shown only while a prompt has created the static progress bar. The
                // text view is assumed to exist whenever the bar does.
                if (PopUpPromptsUtils.progressBar != null) {
                    PopUpPromptsUtils.progressBar.setVisibility(View.VISIBLE);
                    PopUpPromptsUtils.progressTextView.setVisibility(View.VISIBLE);
                    PopUpPromptsUtils.progressBar.setProgress((progress));
                    PopUpPromptsUtils.progressTextView.setText(progress + "%");
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        // Each row here reacts to a tap on its image through the custom view's own listener. This
        // is separate from the onViewClicked binding.
        settingBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View imageView) {
                exitActivity();
            }
        });
        settingChangePassword.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View imageView) {
                LogUtils.logDefault("点击修改密码");
                launchActivity(ResetPasswordActivity.class);
            }
        });
        settingCleanCatch.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View imageView) {
                LogUtils.logDefault("点击清理缓存");
                launchActivity(CleanCacheActivity.class);
            }
        });
        // The suffix marks which server the app is using: "B" for the beta host, "T" for the local
        // test address, and nothing otherwise. Example: versionName 1.2.0 on the beta host shows
        // "V 1.2.0B".
        String beta = "";
        if (WelnolorHttp.baseUrl.contains("beta.company.example")){
            beta = "B";
        } else if (WelnolorHttp.baseUrl.contains("192.168.1.116")) {
            beta = "T";
        }
        settingVersioncode.setText("V "+MyController.versionName+beta);
        settingProtocol.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View imageView) {
                // Both legal pages open in WebViewActivity, which gets its page address and title
                // as the extras "url" and "title".
                Intent intent=new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("url","https://www.company.example/yonghuxieyi?mobile=");
                intent.putExtra("title","用户协议");
                launchIntent(intent);
            }
        });

        settingPolicy.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View imageView) {
                Intent intent=new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("url","https://www.company.example/yinsizhengce?mobile=1");
                intent.putExtra("title","隐私政策");
                launchIntent(intent);
            }
        });
    }



    /**
     * Sends the logout request. Only a response code of "200" changes any state; all other codes
     * and errors do no more than the HttpSubscriber base class does, apart from the error log.
     */
    private void logout() {
        subscribeHttp(ObjectRequest.getInstance().submitAction(), new HttpSubscriber<PackResponse<String>>(SettingActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 userLogout : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> data) {
                super.onNext(data);
                switch (data.getCode()) {
                    case "200":
                        // Writing an empty string over the key "userIconList" plus the user id
                        // clears the cached icons of the user who is logging out. This runs before
                        // notifyLogout, while basicData still gives that user's id.
                        SharedPreferencesUtil.putString("userIconList" + MyController.basicData.getUserId(), "");
                        MyController.getUserCenter().notifyLogout();
                        // The login screen is started before Platform finishes all activities.
                        BaseActivity.launchActivityOptionalFinish(LoginActivity.class, true);
                        Platform.getInstance().finishAll();
                        break;
                }
            }
        });
    }

    /**
     * Three ids are bound here, but only the logout id has a case. Taps on the password and cache
     * rows reach this method and match nothing.
     */
    @OnClick({R.id.setting_change_password, R.id.setting_clean_catch, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_logout:
                PopUpPromptsUtils.showThreeButtonPrompt(SettingActivity.this, "确定退出帐号吗?", "确定", "取消");
                // ensureView and searchView are static views of the prompt just shown, so their
                // listeners must be set after showThreeButtonPrompt. Confirming sends logout and
                // then closes the dialog; the other button only closes it.
                PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                        PopUpPromptsUtils.dismissDialog();
                    }
                });
                PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopUpPromptsUtils.dismissDialog();
                    }
                });
                break;
        }
    }
}
