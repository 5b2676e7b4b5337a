// Stand-in for SimpleRatingBar (com.willy.ratingbar, JitPack only): only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars (5 unless the layout says srb_numStars) rated in whole stars. A tap or drag sets
 * the rating to the star under the finger, unless the bar is an indicator. Filled stars use the
 * layout's srb_drawableFilled or a drawn gold star; empty ones the empty drawable or a grey star.
 * Every change of the rating is reported to the listener, with fromUser telling a touch from a
 * setRating call.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int numStars = 5;
    private float rating;
    private boolean indicator;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private OnRatingChangeListener listener;
    private final int gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = dp(4);
        if (attrs != null) {
            numStars = Math.max(1, attrs.getAttributeIntValue(APP_NS, "srb_numStars", 5));
            int filled = attrs.getAttributeResourceValue(APP_NS, "srb_drawableFilled", 0);
            int empty = attrs.getAttributeResourceValue(APP_NS, "srb_drawableEmpty", 0);
            filledDrawable = filled != 0 ? context.getDrawable(filled) : null;
            emptyDrawable = empty != 0 ? context.getDrawable(empty) : null;
            rating = attrs.getAttributeFloatValue(APP_NS, "srb_rating", 0f);
            indicator = attrs.getAttributeBooleanValue(APP_NS, "srb_isIndicator", false);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.indicator = isIndicator;
    }

    public void setEmptyDrawableRes(int res) {
        emptyDrawable = getContext().getDrawable(res);
        invalidate();
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        value = Math.max(0, Math.min(numStars, value));
        if (value == rating) {
            return;
        }
        rating = value;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = emptyDrawable != null && emptyDrawable.getIntrinsicHeight() > 0
                ? emptyDrawable.getIntrinsicHeight() : dp(24);
        int width = numStars * size + (numStars - 1) * gap + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int starSize() {
        int byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (numStars - 1) * gap) / numStars;
        return Math.max(1, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        int top = getPaddingTop();
        for (int i = 0; i < numStars; i++) {
            int left = getPaddingLeft() + i * (size + gap);
            // A fractional rating is drawn rounded to whole stars in this stub (2.5 fills three,
            // since Math.round(2.5) is 3), unlike the library, which fills part of a star.
            boolean filled = i < Math.round(rating);
            Drawable d = filled ? filledDrawable : emptyDrawable;
            if (d != null) {
                d.setBounds(left, top, left + size, top + size);
                d.draw(canvas);
            } else {
                paint.setColor(filled ? 0xFFFFB400 : 0xFFDDDDDD);
                drawStar(canvas, left, top, size);
            }
        }
    }

    private void drawStar(Canvas canvas, int left, int top, int size) {
        star.reset();
        float cx = left + size / 2f, cy = top + size / 2f, outer = size / 2f, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle)), y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        canvas.drawPath(star, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                int stars = (int) Math.ceil(x / (starSize() + gap));
                setRating(Math.max(1, Math.min(numStars, stars)), true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
