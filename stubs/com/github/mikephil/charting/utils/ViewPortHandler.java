// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Holds the area of the chart in which the data is drawn (the view minus axis and legend room). */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
