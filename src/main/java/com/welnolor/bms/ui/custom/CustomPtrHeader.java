/*
 * Shows pull-to-refresh feedback inside a PtrFrameLayout, which drives it through the PtrUIHandler
 * callbacks that switch between a rotate view, a loading picture and a title text. When a key is
 * set, a line also shows how long ago the last refresh finished. That time is kept in a private
 * SharedPreferences file under lastUpdateKey and cached in lastUpdateTimeMillis; with no key,
 * nothing is stored and the line stays hidden. onUIRefreshPrepare starts an updater that rewrites
 * the line once a second. onUIRefreshBegin or detaching from the window stops it.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 带有旋转视图、加载动画和上次更新时间的Header
 */
public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Used only for times more than 24 hours old; being static, one instance serves every header.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private View rotateView;


    private ImageView loadInfoPic;


    private TextView titleText;

    /**
     * 最后的更新时间显示view
     **/
    private TextView lastUpdateText;

    /**
     * 上次更新时间在SharedPreferences中的键
     **/
    private String lastUpdateKey;
    /**
     * Set to true by the prepare, begin and reset callbacks and never cleared here, so
     * updateLastUpdateText hides the time line only before the first of those callbacks.
     */
    private boolean pulling;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;

    /**
     * Duration in milliseconds of both rotations; init may override it from the
     * ptr_rotate_ani_time attribute, and setRotateAniTime rebuilds the animations when it changes.
     */
    private int rotateDuration = 150;
    /**
     * 上次更新时间缓存
     **/
    private long lastUpdateTimeMillis = -1;

    /**
     * Each constructor hands its attributes to init, which inflates the layout; every view field
     * stays null until init has run.
     */
    public CustomPtrHeader(@NonNull Context context) {
        super(context);
        init(null);
    }

    public CustomPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 每秒刷新上次更新时间显示的任务
     **/
    private LastUpdateTimeUpdater lastUpdateTimeUpdater = new LastUpdateTimeUpdater();


    /**
     * 每秒刷新上次更新时间显示的任务实现类
     **/
    private class LastUpdateTimeUpdater implements Runnable {

        /**
         * Checked after each tick, so stop prevents the next repost even if run is already on the
         * queue.
         */
        private boolean running = false;

        /**
         * With no key there is nothing to show, so no loop starts; otherwise run is called at
         * once, updating the text immediately and then reposting itself every 1000 ms on this
         * view's queue.
         */
        private void start() {
            if (TextUtils.isEmpty(lastUpdateKey)) {
                return;
            }
            running = true;
            run();
        }

        /**
         * Clears the flag and also removes any post still pending, so no further tick runs after
         * this call.
         */
        private void stop() {
            running = false;
            removeCallbacks(this);
        }

        @Override
        public void run() {
            updateLastUpdateText();
            if (running) {
                postDelayed(this, 1000);
            }
        }
    }

    /**
     * 根据当前缓存的上次更新刷新时间换算成文字描述。
     * 如果小于一分钟，则显示秒数；
     * 如果不超过六十分钟，则显示分钟数；
     * 如果不超过二十四小时，则显示小时数；
     * 否则显示“yyyy-MM-dd HH:mm:ss”
     *
     * @return 如果没有上次更新时间或时间差不大于零，则返回null
     */
    private String getLastUpdateTime() {
        // Preferences are read only while the cache is still -1; after the first successful read
        // or a completed refresh, the cached value is used.
        if (lastUpdateTimeMillis == -1 && !TextUtils.isEmpty(lastUpdateKey)) {
            // The file name must match the one written in onUIRefreshComplete, or the stored time
            // is never found.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update",
                    Context.MODE_PRIVATE);
            lastUpdateTimeMillis = sharedPreferences.getLong(lastUpdateKey, -1);
        }
        if (lastUpdateTimeMillis == -1) {
            return null;
        }

        long timeDiffMillis = System.currentTimeMillis() - lastUpdateTimeMillis;
        // Truncated to whole seconds, so a difference of 999 ms gives 0 and reaches the null
        // return below.
        int timeDiffSeconds = (int) (timeDiffMillis / 1000);
        // A stored time later than now yields no text.
        if (timeDiffMillis < 0) {
            return null;
        }
        if (timeDiffSeconds <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.cube_ptr_last_update));
        // Example: 45 s gives the seconds text with 45; 90 s falls through to minutes and gives 1
        // minute.
        if (timeDiffSeconds < 60) {
            sb.append(timeDiffSeconds + getContext().getString(R.string.cube_ptr_seconds_ago));
        } else {
            int timeDiffMinutes = timeDiffSeconds / 60;
            // Minutes are compared with >, so exactly 3600 s gives 60 minutes and stays in the
            // minutes branch, while 3700 s gives 61 minutes and is shown as 1 hour.
            if (timeDiffMinutes > 60) {
                int timeDiffHours = timeDiffMinutes / 60;
                // Also compared with >, so 24 hours still shows as hours; from 25 hours on, the
                // absolute date of the last update is shown instead.
                if (timeDiffHours > 24) {
                    Date date = new Date(lastUpdateTimeMillis);
                    sb.append(dateFormat.format(date));
                } else {
                    sb.append(timeDiffHours + getContext().getString(R.string.cube_ptr_hours_ago));
                }
            } else {
                sb.append(timeDiffMinutes + getContext().getString(R.string.cube_ptr_minutes_ago));
            }
        }
        return sb.toString();
    }

    /**
     * Both rotations pivot on the view's centre, run linearly for rotateDuration and keep their
     * end angle because fillAfter is set; up turns from 0 to -180 degrees and down turns back.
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

    /**
     * Reached from onUIPositionChange when the header moves back above the refresh offset under
     * touch.
     */
    private void showPullDownState(PtrFrameLayout frame) {
        titleText.setVisibility(VISIBLE);
        // The text depends on frame.isPullToRefresh(). Both branches set text and visibility every time.
        if (frame.isPullToRefresh()) {
            titleText.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleText.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }

    }

    /**
     * Reached from onUIPositionChange when the header passes below the refresh offset under touch.
     */
    private void showReleaseState(PtrFrameLayout frame) {
        // When frame.isPullToRefresh() is true, nothing changes and the previous text stays.
        if (!frame.isPullToRefresh()) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(R.string.cube_ptr_release_to_refresh);
        }
    }

    private void hideRotateView() {
        // Clearing the animation first removes any rotation transform that fillAfter would
        // otherwise keep on the view.
        rotateView.clearAnimation();
        rotateView.setVisibility(INVISIBLE);

    }

    /**
     * init calls this, so the header starts with neither picture shown.
     */
    private void hideLoadingPic() {
        hideRotateView();
        loadInfoPic.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Replaces the loading picture with the completion text; any frame animation on the
        // picture is only hidden, not stopped.
        hideRotateView();
        loadInfoPic.setVisibility(INVISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(getResources().getString(R.string.cube_ptr_refresh_complete));

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update",
                Context.MODE_PRIVATE);
        // Only with a key, the current time goes into the cache and is committed synchronously, so
        // the next pull counts seconds from this moment.
        if (!TextUtils.isEmpty(lastUpdateKey)) {
            lastUpdateTimeMillis = System.currentTimeMillis();
            sharedPreferences.edit().putLong(lastUpdateKey, lastUpdateTimeMillis).commit();
        }

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Reacts only when the header crosses the refresh offset, by comparing the last and
        // current Y positions, and only under touch with status 2. Example: with offset 100, going
        // from 105 to 95 shows the pull-down text, and going from 100 to 101 shows the release
        // text. Moves that stay on one side change nothing.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showPullDownState(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseState(frame);
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // pulling must be true before updateLastUpdateText runs, or the time line would stay
        // hidden; the updater then repeats that refresh every second while the user pulls.
        pulling = true;
        updateLastUpdateText();
        lastUpdateTimeUpdater.start();
        loadInfoPic.setVisibility(INVISIBLE);
        rotateView.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        if (frame.isPullToRefresh()) {
            titleText.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleText.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pulling = true;
        // Swaps the rotate view for the loading picture, starting its frame animation only when
        // the drawable is an AnimationDrawable that is not already running.
        hideRotateView();
        if (loadInfoPic.getDrawable() != null && loadInfoPic.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) loadInfoPic.getDrawable();
            if (!anim.isRunning()) {
                anim.start();
            }
        }
        loadInfoPic.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(R.string.cube_ptr_refreshing);

        LogUtils.logError("", "设置更新时间");

        // The time is refreshed one last time before the per-second updates stop for the duration
        // of the refresh.
        updateLastUpdateText();

        lastUpdateTimeUpdater.stop();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Hides both pictures and refreshes the time line once; the per-second updater is not
        // restarted here.
        hideLoadingPic();
        pulling = true;
        updateLastUpdateText();
    }

    protected void init(AttributeSet attrs) {
        // Only the rotation duration is read, and the current 150 ms is the fallback; the
        // animations are built after this so they use the value just read.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateDuration = arr.getInt(R.styleable.PtrClassicHeader_ptr_rotate_ani_time, rotateDuration);
            arr.recycle();
        }
        prepareAnimations();
        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookups below search the inflated children.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.cube_ptr_classic_header, this);
        rotateView = (View) header.findViewById(R.id.ptr_classic_header_rotate_view);

        titleText = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdateText = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        loadInfoPic = (ImageView) header.findViewById(R.id.load_info_pic);
        hideLoadingPic();
    }

    /**
     * The line is set to GONE, so it takes no space, when there is no key, before the first pull,
     * or when getLastUpdateTime returns null (no stored time, or less than one second since the
     * last refresh).
     */
    private void updateLastUpdateText() {
        if (TextUtils.isEmpty(lastUpdateKey) || !pulling) {
            lastUpdateText.setVisibility(GONE);
        } else {
            String text = getLastUpdateTime();
            if (TextUtils.isEmpty(text)) {
                lastUpdateText.setVisibility(GONE);
            } else {
                lastUpdateText.setVisibility(VISIBLE);
                lastUpdateText.setText(text);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending one-second post, so the updater does not keep running after the view
        // leaves the window.
        if (lastUpdateTimeUpdater != null) {
            lastUpdateTimeUpdater.stop();
        }
    }

    /**
     * Null or empty keys are ignored, so once a key is set it cannot be cleared through this
     * method.
     */
    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateKey = key;
    }

    /**
     * The key is the object's class name, so every instance of one class shares a last update
     * time; a null object throws NullPointerException.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    /**
     * Zero or an unchanged value is ignored; any other value rebuilds both animations with the new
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
