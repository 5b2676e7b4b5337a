// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Draws each data set as a line through its entries, with optional circles and values. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static float circleRadius() {
        return Utils.convertDpToPixel(4f);
    }

    @Override
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected float[] getXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            // Only straight segments are drawn here. MPAndroidChart can also draw cubic or stepped
            // lines and fills, set on the data set.
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = toPixel(e.getX(), e.getY());
                if (j == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            if (!set.isDrawCirclesEnabled()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = toPixel(e.getX(), e.getY());
                mPaint.setColor(set.getCircleColor());
                // The radius is fixed at 4 dp and the hole is white at half that size.
                // MPAndroidChart takes the circle radius, hole radius and hole color from the data
                // set.
                canvas.drawCircle(p[0], p[1], circleRadius(), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(p[0], p[1], circleRadius() / 2f, mPaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = toPixel(e.getX(), e.getY());
                if (p[0] < c.left - 1 || p[0] > c.right + 1) {
                    continue;
                }
                float above = set.isDrawCirclesEnabled() ? circleRadius() * 1.75f : Utils.convertDpToPixel(5f);
                drawValueText(canvas, set, i, e, e.getY(), p[0], p[1] - above);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mPaint.setColor(mData.getDataSetByIndex(h.getDataSetIndex()).getHighLightColor());
        canvas.drawLine(h.getDrawX(), c.top, h.getDrawX(), c.bottom, mPaint);
        canvas.drawLine(c.left, h.getDrawY(), c.right, h.getDrawY(), mPaint);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** The entry nearest the touch across, then nearest up or down, among highlightable sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = toPixel(e.getX(), e.getY());
                float dx = Math.abs(p[0] - x);
                float dy = Math.abs(p[1] - y);
                // Any touch picks an entry, however far it is. MPAndroidChart returns none beyond
                // its maximum highlight distance, 500 dp by default. Here x distances within half
                // a pixel count as equal, and then the smaller y distance wins.
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i, -1);
                    best.setDraw(p[0], p[1]);
                }
            }
        }
        return best;
    }
}
