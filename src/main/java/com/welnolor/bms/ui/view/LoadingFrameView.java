/*
 * Switches a frame layout between its inflated content and three state layers built in code: a
 * spinner, an error text, and a no-data icon with a caption. The constructor adds the state layers
 * before inflation, so the XML children follow them. onFinishInflate then applies the stored
 * frame. Every setter goes through setFrame, which is where each child's visibility is set.
 */
package com.welnolor.bms.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnolor.bms.R;

/**
 * 加载状态布局：XML 中的子 View 是内容，另有加载中、无数据、出错三个状态层。
 * Frames as the callers number them: 0 content, 1 progress, 2 error, 3 custom, 4 no data.
 */
public class LoadingFrameView extends FrameLayout {

    private final ProgressBar progressView;
    private final LinearLayout noView;
    private final ImageView noIconView;
    private final TextView noInfoView;
    private final TextView errorView;
    /**
     * Last frame passed to setFrame; it starts at 0, so the content shows until a caller picks
     * another frame.
     */
    private int frame = 0;

    public LoadingFrameView(Context context) {
        this(context, null);
    }

    public LoadingFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        noView = new LinearLayout(context);
        noView.setOrientation(LinearLayout.VERTICAL);
        noView.setGravity(Gravity.CENTER);
        noIconView = new ImageView(context);
        noIconView.setImageResource(R.drawable.icon_no_content);
        noInfoView = new TextView(context);
        noInfoView.setText(R.string.not_have);
        noView.addView(noIconView);
        noView.addView(noInfoView);
        errorView = new TextView(context);
        errorView.setText(R.string.network_error_late);
        errorView.setGravity(Gravity.CENTER);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(progressView, center);
        addView(noView, new LayoutParams(center));
        addView(errorView, new LayoutParams(center));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the XML children are attached; without it, all three state layers,
        // visible by default, would stay over the content.
        setFrame(frame);
    }

    private boolean isStateView(View child) {
        return child == progressView || child == noView || child == errorView;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        progressView.setVisibility(frame == 1 ? VISIBLE : GONE);
        errorView.setVisibility(frame == 2 ? VISIBLE : GONE);
        // Frames 3 and 4 both show the no-data layer; a value outside 0 to 4 hides every layer and
        // the content too.
        noView.setVisibility(frame == 4 || frame == 3 ? VISIBLE : GONE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child that is not a state layer counts as content, but one added after inflation
            // only follows the frame at the next setFrame.
            if (!isStateView(child)) {
                child.setVisibility(frame == 0 ? VISIBLE : GONE);
            }
        }
    }

    public void setContentShown(boolean shown) {
        // With false, the stored frame is applied again unchanged; e.g. after
        // setProgressShown(true), setContentShown(false) keeps the spinner.
        setFrame(shown ? 0 : frame);
    }

    public void setContainerShown(boolean shown) {
        setContentShown(shown);
    }

    public void showContainer(boolean shown) {
        setContentShown(shown);
    }

    public void setProgressShown(boolean shown) {
        setFrame(shown ? 1 : 0);
    }

    public void setNoShown(boolean shown) {
        setFrame(shown ? 4 : 0);
    }

    public void setCustomShown(boolean shown) {
        setFrame(shown ? 3 : 0);
    }

    public void setErrorShown(boolean shown, OnClickListener retry) {
        errorView.setOnClickListener(retry);
        setFrame(shown ? 2 : 0);
    }

    public void setNoIcon(int resId) {
        noIconView.setImageResource(resId);
    }

    public void setNoInfo(String info) {
        noInfoView.setText(info);
    }
}
