/*
 * Draws a pill-shaped track across the padded area. Over it goes a pill of the same height whose
 * width is the progress / max share of the track. The setters store the values and invalidate.
 * onDraw clamps progress to max and reads the current view size on every draw.
 */
package com.welnolor.bms.ui.custom.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welnolor.bms.R;

/**
 * 圆角进度条：灰色圆角底条上画蓝色圆角进度，进度为 progress / max。
 */
public class RoundCornerProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by both shapes in onDraw and set anew before each one.
     */
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress = 0;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(context.getResources().getColor(R.color.cdedede));
        progressPaint.setColor(context.getResources().getColor(R.color.c5c7fff));
    }

    /**
     * A max below 0 counts as 0, which draws no progress.
     */
    public void setMax(int max) {
        this.max = Math.max(0, max);
        invalidate();
    }

    /**
     * Kept between 0 and max when drawn.
     */
    public void setProgress(int progress) {
        // Not clamped here; a value of 0 or below draws only the track.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height makes both ends full semicircles.
        float radius = height / 2f;
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (max <= 0 || progress <= 0) {
            return;
        }
        // Example: width 200, height 20, progress 5, max 100 gives a ratio of 0.05 and 10 px,
        // which is raised to 20 px. A progress of 150 is clamped to a ratio of 1.
        float ratio = Math.min(progress, max) / (float) max;
        // The progress is never narrower than its rounded ends.
        float progressWidth = Math.max(width * ratio, height);
        // The min keeps that height-wide floor inside the track when the track is narrower than it
        // is tall.
        rect.set(left, top, left + Math.min(progressWidth, width), top + height);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
