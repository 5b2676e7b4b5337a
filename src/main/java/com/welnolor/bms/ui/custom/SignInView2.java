/*
 * Custom check-in card that inflates its own layout, applies XML attributes for title, button
 * label and button visibility, and shows one distance-and-time line plus an address. The button
 * does no work itself. A click asks the top activity for coarse and fine location permission
 * through Acp, and once permission is granted it runs the Runnable given to setOnRefreshListener.
 * When the label contains "重新" (re-), a confirmation prompt comes first. The setters only update
 * views, so callers push the distance, time and address after each refresh.
 */
package com.welnolor.bms.ui.custom;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class SignInView2 extends LinearLayout {
    private static final String TAG = SignInView2.class.getSimpleName();

    private TextView instanceView;
    private TextView addressView;
    private TextView titleView;
    private TextView labelView;
    private LinearLayout buttonLayout;
    private LinearLayout addressLayout;

    /**
     * Runs only after location permission is granted; while it is unset, a granted click does
     * nothing beyond logging.
     */
    private Runnable refreshListener;

    public SignInView2(Context context) {
        this(context, null);
    }

    public SignInView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SignInView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflates with attachToRoot true so the layout's children become children of this view,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.sign_in_view2, this, true);

        instanceView = findViewById(R.id.siv_instance);
        addressView = findViewById(R.id.siv_address);
        titleView = findViewById(R.id.siv_title);
        labelView = findViewById(R.id.siv_btn_label);
        buttonLayout = findViewById(R.id.siv_btn);
        addressLayout = findViewById(R.id.ll_address);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SignInView2);
        // styleable indexes: 0 = button label, 1 = button visibility, 2 = title
        String title = attributes.getString(R.styleable.SignInView2_titleText);
        String button = attributes.getString(R.styleable.SignInView2_buttonText);
        // The button is shown unless the attribute is explicitly set to false.
        boolean btnVisibility = attributes.getBoolean(R.styleable.SignInView2_buttonVisible, true);
        // Empty or missing attributes keep whatever text the layout itself defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(button)) {
            labelView.setText(button);
        }
        buttonLayout.setVisibility(btnVisibility ? VISIBLE : GONE);
        // The TypedArray is recycled only after every attribute has been read from it.
        attributes.recycle();

        buttonLayout.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View v) {
        // The label text decides the mode: a redo label (containing "重新") puts the refresh behind
        // a confirmation prompt, and any other label requests location at once.
        if (labelView.getText().toString().contains("重新")) {
            PopUpPromptsUtils.showClickablePrompt(getContext(), "确认更新打卡记录？", this::onRefreshConfirm);
        } else {
            getLocation();
        }
    }

    private void onRefreshConfirm(View v) {
        getLocation();
    }

    private void getLocation() {
        // The request is bound to Platform's current top activity, so an activity must be in
        // front; the result arrives later through the listener, not inside this call.
        Acp.getInstance(Platform.getInstance().getTopActivity())
                .request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        LogUtils.logInfo(TAG, "获取定位权限成功");
                        if (refreshListener != null) {
                            refreshListener.run();
                        }
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        // Denial only logs; the refresh listener is not run and no message is
                        // shown from here.
                        LogUtils.logError(TAG, "获取定位权限失败");
                    }
                }
        );
    }

    /**
     * Builds one line "<distance>    <time>" in instanceView. An empty distance becomes "未设置" (not
     * set), a value with a dot is rounded via MathUtil.roundToInteger and given "米" (metres), and
     * any other value lacking "米" gets it, so "35" shows as "35米". The distance then fills the
     * client_instance_m_replace template.
     */
    public void setInstanceAndTimestamp(String instance, long timestamp, boolean isSignIn) {
        String instanceText;
        String timeText;

        if (TextUtils.isEmpty(instance)) {
            instance = "未设置";
        }

        if (instance.contains(".")) {
            instance = MathUtil.roundToInteger(instance) + "米";
        }

        // Skips the unit for the not-set placeholder so it does not read "未设置米".
        if (!"未设置".equals(instance) && !instance.endsWith("米")) {
            instance += "米";
        }

        if (!TextUtils.isEmpty(instance)) {
            instanceText = ResourcesUtils.getStringWithArgs(R.string.client_instance_m_replace, instance);
        } else {
            instanceText = "";
        }

        // Zero means no record, and isSignIn picks the sign-in or sign-out not-set text; any other
        // value is formatted as yyyy-MM-dd HH:mm.
        if (timestamp == 0) {
            if (isSignIn) {
                timeText = "签到时间：未设置";
            } else {
                timeText = "签退时间：未设置";
            }
        } else {
            timeText = DateUtil.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm");
        }

        if (!TextUtils.isEmpty(instanceText)) {
            timeText = instanceText + "    " + timeText;
        }

        if (TextUtils.isEmpty(timeText)) {
            instanceView.setVisibility(GONE);
        } else {
            instanceView.setVisibility(VISIBLE);
            instanceView.setText(timeText);
        }
    }

    /**
     * Same composition as setInstanceAndTimestamp but takes an already formatted time string. An
     * empty string selects the not-set text; otherwise only the first 16 characters are kept, the
     * length of yyyy-MM-dd HH:mm, so trailing seconds are dropped.
     */
    public void setInstanceAndTimeText(String instance, String timeStr, boolean isSignIn) {
        String instanceText;
        String timeText;

        if (TextUtils.isEmpty(instance)) {
            instance = "未设置";
        }

        if (instance.contains(".")) {
            instance = MathUtil.roundToInteger(instance) + "米";
        }

        if (!"未设置".equals(instance) && !instance.endsWith("米")) {
            instance += "米";
        }

        if (!TextUtils.isEmpty(instance)) {
            instanceText = ResourcesUtils.getStringWithArgs(R.string.client_instance_m_replace, instance);
        } else {
            instanceText = "";
        }

        if (TextUtils.isEmpty(timeStr)) {
            if (isSignIn) {
                timeText = "签到时间：未设置";
            } else {
                timeText = "签退时间：未设置";
            }
        } else {
            timeText = StringUtils.truncate(timeStr, 16);
        }

        if (!TextUtils.isEmpty(instanceText)) {
            timeText = instanceText + "    " + timeText;
        }

        if (TextUtils.isEmpty(timeText)) {
            instanceView.setVisibility(GONE);
        } else {
            instanceView.setVisibility(VISIBLE);
            instanceView.setText(timeText);
        }
    }

    /**
     * Empty input shows the "未设置" (not set) placeholder instead of a blank address.
     */
    public void setAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            address = "未设置";
        }
        addressView.setText(address);
        addressLayout.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
    }

    public void setButtonVisibility(int visibility) {
        buttonLayout.setVisibility(visibility);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * Sets the action run after a click obtains location permission, replacing any earlier one.
     */
    public void setOnRefreshListener(Runnable listener) {
        this.refreshListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
