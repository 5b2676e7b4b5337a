// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Bars that grow to the right from zero, one row per x value (x = 0 at the bottom). A stacked
 * entry is drawn as segments in the data set's colors, in order.
 */
public class HorizontalBarChart extends Chart<BarData> {

    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Values are written past the end of their bar when true, inside it when false. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Widens the x range by half a bar at each end so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected float[] getXRange() {
        float half = fitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    /** Start and end value of every segment of a bar: {from0, to0, from1, to1, ...}. */
    private static float[] segments(BarEntry e) {
        float[] vals = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
        float[] ranges = new float[vals.length * 2];
        // Stack values are added in order from zero, so a negative value folds its segment back
        // over the previous one. MPAndroidChart instead stacks negative values separately,
        // leftward from zero.
        float from = 0f;
        for (int k = 0; k < vals.length; k++) {
            ranges[2 * k] = from;
            ranges[2 * k + 1] = from + vals[k];
            from += vals[k];
        }
        return ranges;
    }

    private void drawSegment(Canvas canvas, BarEntry e, float from, float to) {
        float half = mData.getBarWidth() / 2f;
        float[] a = toPixel(e.getX() - half, from);
        float[] b = toPixel(e.getX() + half, to);
        canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), mPaint);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] ranges = segments(e);
                for (int k = 0; k < ranges.length / 2; k++) {
                    mPaint.setColor(e.isStacked() ? set.getColor(k) : set.getColor(j));
                    drawSegment(canvas, e, ranges[2 * k], ranges[2 * k + 1]);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float gap = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] ranges = segments(e);
                for (int k = 0; k < ranges.length / 2; k++) {
                    float value = ranges[2 * k + 1] - ranges[2 * k];
                    float[] p = toPixel(e.getX(), ranges[2 * k + 1]);
                    mTextPaint.setTextSize(Utils.convertDpToPixel(9f));
                    Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                    // When drawValueAboveBar is true, the gap always goes to the right, even for a
                    // negative bar. MPAndroidChart would put that value left of its bar.
                    float x = drawValueAboveBar ? p[0] + gap : p[0] - gap;
                    drawValueText(canvas, set, i, e, value, x, p[1] - (fm.ascent + fm.descent) / 2f);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        BarEntry e = (BarEntry) getEntryForHighlight(h);
        if (e == null) {
            return;
        }
        float[] ranges = segments(e);
        int k = Math.max(0, h.getStackIndex());
        if (k >= ranges.length / 2) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        // The highlight color is fixed and translucent. MPAndroidChart takes the highlight color
        // and alpha from the data set.
        mPaint.setColor(Color.argb(120, 255, 187, 115));
        drawSegment(canvas, e, ranges[2 * k], ranges[2 * k + 1]);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int j = 0; j < set.getEntryCount(); j++) {
            if (set.getEntryForIndex(j).getX() == h.getX()) {
                return set.getEntryForIndex(j);
            }
        }
        return null;
    }

    /** The bar nearest the touch, and in a stacked bar the segment under (or nearest) the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float[] value = toValue(x, y);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float distance = Math.abs(e.getX() - value[0]);
                // There is no distance limit, so a touch anywhere picks the bar nearest in x.
                // MPAndroidChart ignores touches beyond its maximum highlight distance, 500 dp by
                // default. On a tie, the earlier data set and entry win.
                if (distance >= bestDistance) {
                    continue;
                }
                bestDistance = distance;
                float[] ranges = segments(e);
                int k = ranges.length / 2 - 1;
                for (int s = 0; s < ranges.length / 2; s++) {
                    if (value[1] <= ranges[2 * s + 1]) {
                        k = s;
                        break;
                    }
                }
                best = new Highlight(e.getX(), ranges[2 * k + 1], i, e.isStacked() ? k : -1);
                float[] p = toPixel(e.getX(), ranges[2 * k + 1]);
                best.setDraw(p[0], p[1]);
            }
        }
        return best;
    }
}
