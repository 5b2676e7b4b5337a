// Stand-in for SuperTagGroup (com.jacksen:supertaggroup, not served here): only the members this
// app calls, under the names it calls them.
package com.jacksen.taggroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Lays its children (tags or any views) out in rows from the left, starting a new row when full. */
public class SuperTagGroup extends ViewGroup {

    private final int spacing;

    public SuperTagGroup(Context context) {
        this(context, null);
    }

    public SuperTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(6);
    }

    /** addTag. */
    public void a(ITag tag) {
        addView(createTagView((ITagBean) tag));
    }

    /** addTags. */
    public void b(List<ITag> tags) {
        for (ITag tag : tags) {
            a(tag);
        }
    }

    private TextView createTagView(ITagBean bean) {
        TextView view = new TextView(getContext());
        view.setText(bean.text);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(bean.textColor);
        view.setPadding(dp(8), dp(2), dp(8), dp(2));
        if (bean.maxWidth > 0) {
            view.setMaxWidth(bean.maxWidth);
        }
        if (bean.minWidth > 0) {
            view.setMinWidth(bean.minWidth);
        }
        if (bean.leftDrawableRes != 0) {
            Drawable icon = getContext().getDrawable(bean.leftDrawableRes);
            if (icon != null) {
                int size = bean.drawableSize > 0 ? bean.drawableSize : dp(12);
                icon.setBounds(0, 0, size, size);
                view.setCompoundDrawables(icon, null, null, null);
                view.setCompoundDrawablePadding(dp(3));
            }
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(bean.backgroundColor);
        background.setStroke(Math.max(1, dp(1) / 2), bean.borderColor);
        background.setCornerRadius(bean.cornerRadius >= 0 ? bean.cornerRadius : dp(3));
        view.setBackground(background);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
