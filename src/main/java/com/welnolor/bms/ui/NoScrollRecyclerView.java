/*
 * RecyclerView that measures tall enough to hold every item, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package com.welnolor.bms.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measure the full height so the list is not scrollable on its own
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two because MeasureSpec packs the mode into the two top
        // bits of the int, leaving 30 bits for the size. The width spec is passed through
        // unchanged.
        super.onMeasure(widthSpec, expandSpec);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
