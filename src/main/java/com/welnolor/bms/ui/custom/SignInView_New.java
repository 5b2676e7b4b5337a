/*
 * Relative-layout check-in card showing a title, distance, date, address, a location button and a
 * signed badge. Clicking either the whole card or the location area asks the top activity for
 * coarse and fine location permission through Acp. Only when permission is granted, a listener is
 * set, clickEnabled is true and the location area is visible is the click forwarded to the
 * OnSignInViewClickListener. The setters format the date and distance with not-set fallbacks from
 * string resources, and they switch the location icon depending on whether a real address is
 * present. setLocationVisibility therefore also decides whether clicks reach the listener.
 */
package com.welnolor.bms.ui.custom;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class SignInView_New extends RelativeLayout {
    private TextView instanceView;
    private TextView addressView;
    private TextView titleView;
    private TextView dataView;
    private TextView locationTextView;
    private LinearLayout locationLayout;
    private ImageView locationIconView;
    private ImageView signedView;
    private ImageView locationImage;
    private RelativeLayout rootLayout;

    /**
     * Receives the clicked view, either the card or the location area, once permission is granted.
     */
    private CustomLayoutInterface.OnSignInViewClickListener clickListener;
    /**
     * Extra gate checked together with the other forwarding conditions; it starts as true.
     */
    private Boolean clickEnabled = true;


    public SignInView_New(Context context) {
        super(context);
        initView(context, null);
    }

    public SignInView_New(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Both constructors reach this; attr is null when the view is created in code.
     */
    private void initView (Context context, AttributeSet attr) {
        // Inflates with attachToRoot true so the layout's children become children of this view,
        // which the findViewById calls below need.
        LayoutInflater.from(context).inflate(R.layout.cl_sign_in_view_new, this, true);

        instanceView = findViewById(R.id.siv_instance);
        locationLayout = findViewById(R.id.siv_location);
        addressView = findViewById(R.id.siv_address);
        titleView = findViewById(R.id.siv_title);
        dataView = findViewById(R.id.siv_data);
        locationTextView = findViewById(R.id.siv_location_text);
        locationIconView = findViewById(R.id.siv_location_icon);
        signedView = findViewById(R.id.siv_signed);
        locationImage = findViewById(R.id.siv_image);
        rootLayout = findViewById(R.id.siv_rl);

        // Card-wide click; it behaves like the location area's click below but passes the card
        // itself as the view.
        rootLayout.setOnClickListener(new OnClickListener() {
            public void onClick(final View view) {
                Log.i("SignInView_New", "imagearrow Click Excute");
                Acp.getInstance(Platform.getInstance().getTopActivity())
                        .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.ACCESS_FINE_LOCATION)
                                        .build()
                                , new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        LogUtils.logError("", "获取定位权限成功");
                                        //执行回调函数
                                        if (clickListener != null && clickEnabled && locationLayout.getVisibility() == View.VISIBLE) {
                                            clickListener.onSignInClick(view);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> list) {
                                        LogUtils.logError("", "获取定位权限失败");
                                    }
                                }
                        );
            }
        });
        // The location area has its own listener, so taps on it are handled here rather than by
        // the card's listener; the flow is the same as above.
        locationLayout.setOnClickListener(new OnClickListener() {
            public void onClick(final View view) {
                Log.i("SignInView_New", "imagearrow Click Excute");
                Acp.getInstance(Platform.getInstance().getTopActivity())
                        .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.ACCESS_FINE_LOCATION)
                                        .build()
                                , new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        LogUtils.logError("", "获取定位权限成功");
                                        //执行回调函数
                                        if (clickListener != null && clickEnabled && locationLayout.getVisibility() == View.VISIBLE) {
                                            clickListener.onSignInClick(view);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> list) {
                                        LogUtils.logError("", "获取定位权限失败");
                                    }
                                }
                        );
            }
        });


        TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.SignInView_New);
        // styleable indexes: 0 = address text, 1 = image, 2 = instance text, 3 = signed, 4 = title text
        int instanceTextResourceId = attributes.getResourceId(4, -1);
        int addressTextResourceId = attributes.getResourceId(2, -1);
        int image = attributes.getResourceId(0, -1);
        int titleTextResourceId = attributes.getResourceId(1, -1);
        int signed = attributes.getResourceId(3, -1);

        if (addressTextResourceId != -1) {
            instanceView.setText(addressTextResourceId);
        }

        if (instanceTextResourceId != -1) {
            titleView.setText(instanceTextResourceId);
        }

        // An address attribute also switches to the located icon, and without one the default
        // position icon shows, the same rule setTextAddress applies at runtime.
        if (image != -1) {
            addressView.setText(image);
            locationIconView.setImageResource(R.drawable.icon_loction);
        } else {
            locationIconView.setImageResource(R.drawable.amap_position_normal);
        }

        // The location image is shown only when an image resource is given, and is hidden
        // otherwise.
        if (titleTextResourceId != -1) {
            locationImage.setImageResource(titleTextResourceId);
            locationImage.setVisibility(VISIBLE);
        } else {
            locationImage.setVisibility(GONE);
        }

        if (signed != -1) {
            signedView.setImageResource(signed);
        }
        attributes.recycle();
    }

    public String getTextAddress() {
        return addressView.getText().toString();
    }

    /**
     * Hiding the location area also stops clicks from reaching the listener, since both permission
     * callbacks check its visibility.
     */
    public void setLocationVisibility(int visibility) {
        //locationLayout和locationImage共享同一个visibility
        locationLayout.setVisibility(visibility);
        locationImage.setVisibility(visibility);
    }

    public void setOnImageClickListener(CustomLayoutInterface.OnSignInViewClickListener onClickListener) {
        clickListener = onClickListener;
    }

    /**
     * Ties the location button text to the badge: a VISIBLE badge shows "重新获取定位" (get location
     * again), while INVISIBLE or GONE shows "获取定位" (get location).
     */
    public void setShowSignedVisibility(int visibility) {
        signedView.setVisibility(visibility);
        if (visibility != VISIBLE) {
            locationTextView.setText("获取定位");
        } else {
            locationTextView.setText("重新获取定位");

        }

    }

    public void setTextAddress(String textAddress) {

        // A real address is non-empty and not equal to the not_set string, and only then does the
        // icon become icon_loction. The text is set in both branches, so the not-set placeholder
        // is still displayed.
        if (!TextUtils.isEmpty(textAddress) && !ResourcesUtils.getStringSafely(R.string.not_set).equals(textAddress)) {
            locationIconView.setImageResource(R.drawable.icon_loction);
            addressView.setText(textAddress);
        } else {
            addressView.setText(textAddress);
            locationIconView.setImageResource(R.drawable.amap_position_normal);
        }


    }

    public void setTextDate(String textDate) {
        LogUtils.logDefault("签到日期 : " + textDate);
        // Non-empty text is shown bare, cut to its first 16 characters (the yyyy-MM-dd HH:mm
        // length). Empty text fills sign_in_date_replace with the not-set string, so only the
        // fallback carries the template's wording.
        if (!TextUtils.isEmpty(textDate)) {
            dataView.setText(StringUtils.truncate(textDate, 16));
        } else {
            textDate = ResourcesUtils.getStringSafely(R.string.not_set);
            dataView.setText(ResourcesUtils.getStringWithArgs(R.string.sign_in_date_replace, textDate));
        }
    }

    //方法重载
    public void setTextDate(long textDate) {
        LogUtils.logDefault("签到日期 : " + textDate);
        // Zero is treated as no date, matching the empty-string case of the other overload; any
        // other value is formatted as yyyy-MM-dd HH:mm.
        if (textDate != 0) {
            dataView.setText(DateUtil.formatTimestamp(textDate, "yyyy-MM-dd HH:mm"));
        } else {
            dataView.setText(ResourcesUtils.getStringWithArgs(R.string.sign_in_date_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }
    }

    public void setTextInstance(String textInstance) {
        // Any non-empty input goes through MathUtil.roundToInteger and then gets "米" appended
        // before filling client_instance_m_replace. Empty input shows the not_set string in the
        // same template without a unit.
        if (!TextUtils.isEmpty(textInstance)) {
            instanceView.setText(ResourcesUtils.getStringWithArgs(R.string.client_instance_m_replace, MathUtil.roundToInteger(textInstance) + "米"));
        } else {
            textInstance = ResourcesUtils.getStringSafely(R.string.not_set);
            instanceView.setText(ResourcesUtils.getStringWithArgs(R.string.client_instance_m_replace, textInstance));
        }
    }

}
