/*
 * Fills the header slot of a PtrFrameLayout with the custom_no_header layout, and its PtrUIHandler
 * callbacks change nothing on screen. Like CustomPtrHeader, it reads the ptr_rotate_ani_time
 * attribute, builds two centre-pivoted rotations and offers the same public setters for the last
 * update key and the rotation time. The reset callback sets a flag; the other callbacks do nothing
 * visible.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnolor.bms.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;

/**
 * 使用custom_no_header布局的Header
 */
public class CustomPtrNoHeader extends FrameLayout implements PtrUIHandler {

    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * 上次更新时间的键
     **/
    private String lastUpdateKey;
    /**
     * Set to true on each reset and never cleared here.
     */
    private boolean refreshed;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;

    /**
     * Rotation duration in milliseconds, default 150, which init may override from the attribute
     * and setRotateAniTime may change later.
     */
    private int rotateDuration = 150;
    /**
     * 上次更新时间缓存
     **/
    private long lastUpdateTimeMillis = -1;

    public CustomPtrNoHeader(@NonNull Context context) {
        super(context);
        init(null);
    }

    public CustomPtrNoHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomPtrNoHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * Builds the up and down rotations between 0 and -180 degrees, linear and fill-after, both
     * using the current rotateDuration; they must be rebuilt for a new duration to take effect.
     */
    private void prepareAnimations() {
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
    }


    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        frame.getOffsetToRefresh();
        ptrIndicator.getCurrentPosY();
        ptrIndicator.getLastPosY();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        refreshed = true;
    }

    protected void init(AttributeSet attrs) {
        // With null attrs from the one-argument constructor, the fallback keeps the current 150
        // ms.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateDuration = arr.getInt(R.styleable.PtrClassicHeader_ptr_rotate_ani_time, rotateDuration);
            arr.recycle();
        }
        prepareAnimations();
        // Attaches the layout as this view's children; no child view is looked up or kept.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_no_header, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Null or empty keys are ignored and the previous key stays.
     */
    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateKey = key;
    }

    /**
     * The key is the class name, so all instances of one class share it; a null object throws
     * NullPointerException.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    /**
     * A zero or unchanged time is ignored; otherwise both rotations are rebuilt with the new
     * duration.
     */
    public void setRotateAniTime(int time) {
        if (time == rotateDuration || time == 0) {
            return;
        }
        rotateDuration = time;
        prepareAnimations();
    }
}
