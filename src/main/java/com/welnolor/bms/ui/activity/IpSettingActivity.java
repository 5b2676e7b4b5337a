/*
 * Lets the user view and change the server address stored under the "IpConfig" preference.
 * initView fills the domain field with the stored address, or with the default base URL when none
 * is stored. It also adds a layout listener that scrolls the form above the soft keyboard. Tapping
 * save trims the entry and, if it differs from the stored value, accepts it only when it matches a
 * URL pattern, then writes it and closes; back just closes. ButterKnife.bind in onCreate fills the
 * view fields these methods use.
 */
package com.welnolor.bms.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageEdittextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * IP配置
 */
public class IpSettingActivity extends BaseActivity {

    @BindView(R.id.ip_setting)
    RelativeLayout ipSetting;
    @BindView(R.id.ip_setting_background)
    RelativeLayout ipSettingBackground;
    @BindView(R.id.iet_domain)
    ImageEdittextImage ietDomain;
    @BindView(R.id.ip_setting_save)
    Button ipSettingSave;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ip_setting);

        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();

        ietDomain.setLineColor(ResourcesUtils.getColor(R.color.c898999));

        // The listener below applies this same edit type again on every text change.
        ietDomain.editType = ImageEdittextImage.EditType.email;
        // The single-line transformation keeps a long address on one line, and the URI input type
        // asks for a keyboard suited to addresses.
        ietDomain.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        ietDomain.setEditTextInputType(InputType.TYPE_TEXT_VARIATION_URI);

        ietDomain.setOnCustomEdittextChangedListener(new CustomLayoutInterface.OnCustomEdittextChangedListener() {
            @Override
            public void onEditTextChanged(EditText edittext, CharSequence s, int start, int before, int count) {
                ietDomain.setTextChangedContent(ImageEdittextImage.EditType.email);
            }
        });

        // A missing or empty preference falls back to the default, so the field starts out
        // prefilled either way.
        String ipConfig = SharedPreferencesUtil.getStringOrEmpty("IpConfig");
        if (TextUtils.isEmpty(ipConfig)) {
            ipConfig = WelnolorHttp.DEFAULT_BASE_URL;
        }
        ietDomain.setEditTextString(ipConfig);

        adjustScrollForKeyboard(ipSettingBackground, ipSetting);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and installs the click listeners through the generated
        // binder. The fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ip_setting_back, R.id.ip_setting_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ip_setting_back:
                exitActivity();
                break;
            case R.id.ip_setting_save:
                // Trimmed, so surrounding spaces neither count as a change nor get saved.
                String ipConfig = ietDomain.getEditText().getText().toString().trim();
                // Compares with the stored address, which the next request switches to. An
                // unchanged entry skips validation and saving and just closes.
                if (!ipConfig.equals(SharedPreferencesUtil.getStringOrEmpty("IpConfig"))) {
                    // When nothing is stored yet, even the untouched prefilled default differs
                    // from the empty string, so it is validated and written on the first save.
                    LogUtils.logDefault("保存 : " + ipConfig);
                    Pattern p = Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$");
                    Matcher m = p.matcher(ipConfig);
                    if (m.matches()) {
                        LogUtils.logDefault("是正确的网址 : " + ipConfig);
                        // Only the preference is written here; baseUrl is not changed by
                        // this method.
                        SharedPreferencesUtil.putString("IpConfig", ipConfig);
                    } else {
                        ToastUtils.showToast(ResourcesUtils.getStringSafely(R.string.input_url_error));
                        LogUtils.logDefault("非法网址 : " + ipConfig);
                        // Skipping exitActivity keeps the screen open with the rejected text in
                        // place so it can be corrected.
                        return;
                    }
                }
                // Reached both when the entry is unchanged and after a successful save.
                exitActivity();
                break;
        }
    }

    /**
     * Scrolls the container so that focusView stays above the soft keyboard.
     */
    private void adjustScrollForKeyboard(final View container, final View focusView) {
        final ViewTreeObserver observer = container.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Receives the part of the window still visible, which excludes the area covered
                // by the soft keyboard.
                Rect visible = new Rect();
                container.getWindowVisibleDisplayFrame(visible);

                // Root height minus the visible bottom is the covered height. Values of 200 px or
                // less are treated as no keyboard.
                int softKeyHeight = container.getRootView().getHeight() - visible.bottom;
                //诺键盘显示的高度大于200
                if (softKeyHeight > 200) {
                    int[] location = new int[2];
                    focusView.getLocationInWindow(location);
                    // Scrolls just far enough that focusView's bottom meets the visible bottom.
                    // For example, with the view's top at 1000, height 300 and visible bottom
                    // 1100, the scroll is 1000 + 300 - 1100 = 200.
                    int scrollDiff = location[1] + focusView.getHeight() - visible.bottom;
                    container.scrollTo(0, scrollDiff);
                } else {
                    // With the keyboard hidden, the container returns to its unscrolled position.
                    container.scrollTo(0, 0);
                }
            }
        });
    }

}
