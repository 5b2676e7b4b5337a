/*
 * Runs the login screen. It restores the saved account and server address into the form, and on a
 * login click it checks the user name, password and server field. It then stores an accepted
 * address and posts the credentials with the push registration id. A "200" response hands the
 * returned user to the user centre and opens the main screen. The screen also shifts its layout
 * while the soft keyboard covers the login button, marks empty fields with a highlight hint color
 * until they are edited, and exits only on two back presses within two seconds.
 */
package com.welnolor.bms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welnolor.bms.R;
import com.welnolor.bms.model.User;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ChineseFilter;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import razerdp.util.KeyboardUtils;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_password)
    EditText loginPassword;
    @BindView(R.id.login_login)
    Button loginLogin;
    @BindView(R.id.login_background)
    LinearLayout loginBackground;
    @BindView(R.id.login_know_more)
    ImageView loginKnowMore;
    @BindView(R.id.login_title_bar)
    RelativeLayout loginTitleBar;
    @BindView(R.id.login_image)
    ImageView loginImage;
    @BindView(R.id.login_email)
    TextView loginEmail;

    /**
     * 记录上次点击返回键的时间的成员变量
     */
    private long lastBackPressTime = 0L;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_sso_server)
    EditText etSsoServer;
    @BindView(R.id.policy)
    TextView policy;
    /**
     * Filled by restoreServerAddress. The login path reads the text field and preferences
     * directly, not this field.
     */
    private String serverAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the current content view. Any id missing from that
        // layout makes binding fail.
        ButterKnife.bind(this);
    }

    /**
     * Only fields that are empty at the moment of the call get the highlight hint color. The text
     * watchers in initView restore the normal hint color on the next edit of each field.
     */
    private void highlightEmptyFields() {
        // 用户名为空时设置提示颜色为深红色
        if (TextUtils.isEmpty(etUserName.getText())) {
            etUserName.setHintTextColor(getResources().getColor(R.color.d50000));
        }
        // 密码为空时设置提示颜色为深红色
        if (TextUtils.isEmpty(loginPassword.getText())) {
            loginPassword.setHintTextColor(getResources().getColor(R.color.d50000));
        }
        // 服务器URL为空时设置提示颜色为深红色
        if (TextUtils.isEmpty(etSsoServer.getText())) {
            etSsoServer.setHintTextColor(getResources().getColor(R.color.d50000));
        }
    }


    /**
     * 监听布局变化并调整软键盘遮挡
     */
    private void registerLayoutListener() {
        // A global layout listener fires on every layout pass, including those caused by the
        // keyboard opening or closing, so the scroll offset is recomputed whenever the visible
        // frame changes.
        loginBackground.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            adjustScrollForKeyboard();
        });
    }

    /**
     * 设置隐私政策和用户协议的显示与点击事件
     */
    private void setupPolicyLinks() {
        // 创建SpannableString，设置文本 将 "“”" 里的内容设置点击事件
        SpannableString ss = new SpannableString("登录即同意“用户协议” 和 “隐私政策”");
        // “用户协议”的背景色
        ss.setSpan(new BackgroundColorSpan(ResourcesUtils.getColor(R.color.cf5f6f8)),
                6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 给“用户协议”设置点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("PolicySpan", "tv2---onClick");
                Intent intent1 = new Intent(LoginActivity.this, WebViewActivity.class);
                intent1.putExtra("url", "https://www.vendor.example/yonghuxieyi?mobile=");
                intent1.putExtra("title", "用户协议");
                BaseActivity.launchIntent(intent1);
            }
        }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //蓝色字，不加下划线
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourcesUtils.getColor(R.color.c5c7fff));
                ds.setUnderlineText(false);
            }
        }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // “隐私政策”的背景色
        ss.setSpan(new BackgroundColorSpan(ResourcesUtils.getColor(R.color.cf5f6f8)),
                15, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 给“隐私政策”设置点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("PolicySpan", "tv2---onClick");


                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/yinsizhengce?mobile=1");
                intent.putExtra("title", "隐私政策");
                BaseActivity.launchIntent(intent);
            }
        }, 15, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        //蓝色字，不加下划线
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourcesUtils.getColor(R.color.c5c7fff));
                ds.setUnderlineText(false);
            }
        }, 15, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans use fixed offsets into the literal. 登录即同意 fills offsets 0 to 4 and the opening
        // quote is at 5, so 6 to 10 covers 用户协议 and stops before the closing quote at 10. Likewise
        // 15 to 19 covers 隐私政策. Changing the text means recounting both ranges.
        policy.setText(ss);

        // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan onClick
        // handlers. Without it the spans are drawn but never fire.
        policy.setMovementMethod(LinkMovementMethod.getInstance());
        // The text and its links are built in full but the view is left hidden here.
        policy.setVisibility(View.GONE);

    }

    /**
     * 恢复服务器地址
     */
    private void restoreServerAddress() {
        // 已保存的ip
        serverAddress = SharedPreferencesUtil.getStringOrEmpty("IpConfig").replaceAll("：", ":");
        // Full-width colons in the saved value were already turned into ASCII colons above. An
        // empty result leaves the field with its layout default.
        if (!TextUtils.isEmpty(serverAddress)) {
            etSsoServer.setText(serverAddress);
        }
    }

    // 使用 HttpUrl 解析来判断 URL 是否有效
    public static boolean isValidUrl(String urlStr) {
        HttpUrl url;
        try {
            // Bad input shows up as a null result; the catch turns any exception that does occur
            // into false.
            url = HttpUrl.parse(urlStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 检查 URL 是否合法
        if (url == null) {
            return false;
        }
        if (url.host() == null) {
            return false;
        }

        // 检查协议是否为 "http" 或 "https"
        if (!url.scheme().equalsIgnoreCase("http") && !url.scheme().equalsIgnoreCase("https")) {
            return false;
        }

        return true;
    }

    /**
     * 调整布局以防被键盘遮挡
     */
    private void adjustScrollForKeyboard() {
        // Resetting the scroll first makes the window locations read below independent of the
        // previous offset, so repeated layout passes do not add up.
        loginBackground.scrollTo(0, 0);
        Rect r = new Rect();
        loginBackground.getWindowVisibleDisplayFrame(r);
        int screenHeight = loginBackground.getRootView().getHeight();
        // The part of the root view below the visible frame counts as the keyboard. A difference
        // of 200 pixels or less counts as no keyboard and resets the scroll.
        int keypadHeight = screenHeight - r.bottom;

        if (keypadHeight > 200) {
            // 软键盘弹出时
            int headHeight = r.bottom;
            // Example: a visible bottom of 1200, a button top of 1300 with height 120 and an image
            // top of 300 give max(1420 - 1200, 300) + 32 = 332, so the layout scrolls up by 332
            // pixels.
            int[] buttonLocation = new int[2];
            // 获取登录按钮位置
            loginLogin.getLocationInWindow(buttonLocation);
            int[] imgLocation = new int[2];
            loginImage.getLocationInWindow(imgLocation);
            // 移动整个布局以显示键盘  取 （登录按钮的bottom、bms图标top）  与 可显隐的距离  的最大值
            int anInt = Math.max(buttonLocation[1] + loginLogin.getHeight() - headHeight, imgLocation[1]) + 32;
            //外层LinearLayout滚动
            loginBackground.scrollTo(0, anInt);
        } else {
            // 软键盘隐藏时
            loginBackground.scrollTo(0, 0);
        }
    }

    /**
     * 保存用户输入的服务器地址
     */
    private void saveServerUrl() {
        // The trimmed text is what gets stored, so surrounding spaces never reach preferences.
        // onViewClicked trims again before it compares.
        String url = etSsoServer.getText().toString().trim();
        LogUtils.logDefault("保存 : " + url);


        // Accepts an http, https or ftp prefix in any letter case, with a colon and any number of
        // slashes, followed by host and path characters and an optional query. Only a full match
        // is saved.
        String regexSharp = "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$";

        Pattern compile = Pattern.compile(regexSharp);
        Matcher matcher = compile.matcher(url);

        // On a mismatch the old stored address stays. The caller's comparison with preferences
        // then fails, and no request is sent unless that old value equals this input.
        if (matcher.matches()){
            LogUtils.logDefault("是正确的网址 : " + url);
            SharedPreferencesUtil.putString("IpConfig", url);
        }else{
            ToastUtils.showToastText(ResourcesUtils.getStringSafely(R.string.input_url_error));
            LogUtils.logDefault("非法网址 : " + url);
        }

    }

    private void requestLogin(String userName, String passWord) {
        // The registration id is read twice: once for this log line and once as the third login
        // argument.
        LogUtils.logInfo("LoginActivity","getRegistrationID : " + JPushInterface.getRegistrationID(this));

        subscribeHttp(
                ObjectRequest.getInstance().login(userName, passWord, JPushInterface.getRegistrationID(this)),
                new HttpSubscriber<PackResponse<User>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "登录失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<User> response) {
                        super.onNext(response);
                        // Only the string code "200" is handled. Any other code falls to default
                        // and does nothing more in this handler.
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "response.getCode()" + response.getCode());
                                LogUtils.logError("", "response.getMsg()" + response.getMsg());
                                // The returned user data is passed to the user centre before
                                // MainActivity is launched with the finish option set to true.
                                MyController.getUserCenter().notifyUserInfo(response.getData());
                                BaseActivity.launchActivityOptionalFinish(MainActivity.class,true);


                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    /**
     * 退出程序时调用
     */
    public void exitApp() {
        // finishAll runs first. Then the activity that Platform reports as current is finished
        // too, if one is set; initView registers this screen as current.
        Platform.getInstance().finishAll();

        Activity currentActivity = Platform.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }

    }

    /**
     * 操作返回键代表
     *
     * @param keyCode 安卓键盘定义的一些值
     * @param event   用来获取键盘的状态信息
     * @return 2秒内再按一次才退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with lastBackPressTime at 0, the first press always shows the toast and is
        // consumed. A second press within 2000 ms calls exitApp and is still passed on to
        // super.onKeyDown. A press after more than 2000 ms starts the cycle over.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //判断使用者是否是2秒内连续点击退出键
            if ((System.currentTimeMillis() - lastBackPressTime) > (2000)) {
                //大于2秒
                ToastUtils.showToastText("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                //2秒内重复点击，结束程序
                exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Answers false for every view and touch event.
        return false;
    }

    @OnClick({R.id.login_login, R.id.login_know_more})
    public void onViewClicked(View view) {
        // The checks run in the order user name, password, server field, then URL form, and the
        // first failure stops with a toast. Only the three empty checks highlight fields; an
        // invalid URL does not.
        switch (view.getId()) {
            case R.id.login_login:
                String userName = etUserName.getText().toString().trim();
                String passWord = loginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    highlightEmptyFields();
                    ToastUtils.showShortToast("请输入邮箱/手机号");
                } else if (TextUtils.isEmpty(passWord)) {
                    highlightEmptyFields();
                    ToastUtils.showShortToast("请输入密码");
                } else {

                    // The server text is not trimmed here, so isValidUrl sees the raw text while
                    // saveServerUrl stores the trimmed text. The comparison below trims again to
                    // line the two up.
                    String server = etSsoServer.getText().toString();
                    if (TextUtils.isEmpty(server)) {
                        highlightEmptyFields();
                        ToastUtils.showShortToast("请输入服务器网址");
                    } else if (!isValidUrl(server)) {
                        ToastUtils.showShortToast("请输入合法的URL");
                    } else {

                        saveServerUrl();
                        // Login goes on only when the address was accepted and stored.
                        if (server.trim().equals(SharedPreferencesUtil.getStringOrEmpty("IpConfig"))) {
                            LogUtils.logInfo("LoginActivity","email : " + userName);

                            requestLogin(userName, passWord);
                        }
                    }
                }

                break;
            case R.id.login_know_more:

                // Opens the know-more screen without finishing this one.
                BaseActivity.launchActivity(LoginKnowMoreActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        // Registering this activity as current is what lets exitApp finish it through Platform.
        Platform.getInstance().setCurrentActivity(this);

        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true)
                .init();

        // Each field gets single-line display or password masking, plus ChineseFilter and a length
        // cap: 50 characters for the user name, 30 for the password and 200 for the server
        // address.
        etUserName.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etUserName.setTransformationMethod(new SingleLineTransformationMethod());
        etUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new ChineseFilter() });
        loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        loginPassword.setTransformationMethod(new PasswordTransformationMethod());
        loginPassword.setFilters(new InputFilter[]{new ChineseFilter(), new InputFilter.LengthFilter(30)});
        etSsoServer.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etSsoServer.setTransformationMethod(new SingleLineTransformationMethod());
        etSsoServer.setFilters(new InputFilter[]{new ChineseFilter(), new InputFilter.LengthFilter(200)});


        // The saved account is filled in only when one exists. The server address is restored
        // separately by restoreServerAddress below.
        String phoneOrEmail = SharedPreferencesUtil.getStringOrEmpty("email");
        LogUtils.logError("" ,"帐号 : " + phoneOrEmail);

        if (!TextUtils.isEmpty(phoneOrEmail)) {
            etUserName.setText(phoneOrEmail);
        }

        // 用户名输入监听
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restores the normal hint color for this field, undoing the highlight
                // from highlightEmptyFields.
                etUserName.setHintTextColor(getResources().getColor(R.color.c999999));
            }
        });

        // 密码输入监听
        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                loginPassword.setHintTextColor(getResources().getColor(R.color.c999999));
            }
        });

        // 服务器URL输入监听
        etSsoServer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                etSsoServer.setHintTextColor(getResources().getColor(R.color.c999999));
            }
        });

        // 恢复服务器地址
        restoreServerAddress();
        // 设置隐私政策和用户协议的显示与点击事件
        setupPolicyLinks();
        // 注册布局变化监听，用于调整软键盘遮挡
        registerLayoutListener();

        findViewById(R.id.root).setOnClickListener(KeyboardUtils::b);

    }
}
