// Stand-in for FlycoTabLayout (not served here): the part CommonTabLayout and SlidingTabLayout share.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

/**
 * A row of text tabs with a line under the selected one and a badge beside each title. Colors
 * and text size may be set in the layout with tl_textSelectColor, tl_textUnselectColor,
 * tl_indicator_color and tl_textsize (app namespace); the defaults are the library's.
 */
abstract class TabStrip extends HorizontalScrollView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    protected final LinearLayout tabsContainer;
    protected int currentTab;
    /** How far the pager has moved from currentTab towards the next tab, 0 to 1. */
    protected float currentOffset;
    private final int textSelectColor;
    private final int textUnselectColor;
    private final float textSize;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeight;
    private final SparseBooleanArray msgMarginSet = new SparseBooleanArray();

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textSelectColor = colorAttr(attrs, "tl_textSelectColor", Color.WHITE);
        textUnselectColor = colorAttr(attrs, "tl_textUnselectColor", Color.parseColor("#AAFFFFFF"));
        indicatorPaint.setColor(colorAttr(attrs, "tl_indicator_color", Color.WHITE));
        textSize = dimensionAttr(attrs, "tl_textsize", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
        indicatorHeight = dp(2f);
    }

    private int colorAttr(AttributeSet attrs, String name, int fallback) {
        if (attrs == null) {
            return fallback;
        }
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) {
            return getResources().getColor(res, getContext().getTheme());
        }
        String value = attrs.getAttributeValue(APP_NS, name);
        return value == null ? fallback : Color.parseColor(value);
    }

    private float dimensionAttr(AttributeSet attrs, String name, float fallback) {
        if (attrs == null) {
            return fallback;
        }
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) {
            return fallback;
        }
        float number = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
        int unit = value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, number, getResources().getDisplayMetrics());
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Removes all tabs and adds one per title; equal widths fill the row, otherwise tabs wrap their titles. */
    protected void buildTabs(CharSequence[] titles, boolean equalWidth) {
        tabsContainer.removeAllViews();
        msgMarginSet.clear();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(View.generateViewId());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleLp);
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(View.GONE);
            RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgLp.addRule(RelativeLayout.RIGHT_OF, title.getId());
            tab.addView(msg, msgLp);
            tab.setOnClickListener(v -> onTabClick(position));
            LinearLayout.LayoutParams lp = equalWidth
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!equalWidth) {
                int pad = (int) dp(20f);
                tab.setPadding(pad, 0, pad, 0);
            }
            tabsContainer.addView(tab, lp);
        }
        updateTabSelection(Math.max(0, Math.min(currentTab, titles.length - 1)));
    }

    protected abstract void onTabClick(int position);

    private TextView titleAt(int position) {
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    /** Colors the titles for the selected tab and brings it into view. */
    protected void updateTabSelection(int position) {
        currentTab = position;
        currentOffset = 0f;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            titleAt(i).setTextColor(i == position ? textSelectColor : textUnselectColor);
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        scrollToCurrentTab();
        invalidate();
    }

    protected void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        int target = tab.getLeft() + (int) (currentOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public MsgView getMsgView(int position) {
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return null;
        }
        position = Math.max(0, Math.min(position, count - 1));
        return (MsgView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    /** Shows the unread count on a tab's badge (0 or less shows a dot). */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        UnreadMsgUtils.show(msg, num);
        if (!msgMarginSet.get(position)) {
            setMsgMargin(position, 2, 2);
        }
    }

    public void hideMsg(int position) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(View.GONE);
        }
    }

    /**
     * Moves a badge: leftPadding dp from the title's right end (negative overlaps the title),
     * bottomPadding dp up from the title's top.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        msgMarginSet.put(position, true);
        TextView title = titleAt(Math.max(0, Math.min(position, tabsContainer.getChildCount() - 1)));
        Paint.FontMetrics fm = title.getPaint().getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int height = getHeight() > 0 ? getHeight() : getLayoutParams() != null ? getLayoutParams().height : 0;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        lp.leftMargin = (int) dp(leftPadding);
        lp.topMargin = height > 0 ? (int) ((height - textHeight) / 2 - dp(bottomPadding)) : 0;
        msg.setLayoutParams(lp);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollToCurrentTab();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0f) {
            left += currentOffset * (next.getLeft() - tab.getLeft());
            right += currentOffset * (next.getRight() - tab.getRight());
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
