/*
 * Draws a one-pixel line in a fixed color under RecyclerView items. getItemOffsets reserves that
 * pixel below each item, and onDraw paints into the gap across the list's padded width.
 */
package com.welnolor.bms.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;

/**
 * 列表分割线：每行下面一条 1 像素的浅灰线，最后一行下面不画。
 */
public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int dividerHeight;

    public MyDeviderDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.cdddddd));
        this.dividerHeight = 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // The loop stops before the last attached child, so the lowest child on screen gets no
        // line, though its pixel of space is still reserved.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
