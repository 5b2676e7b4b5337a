// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: an x axis, a left and a right value axis, a legend, a description and a
 * marker around a data area. Subclasses draw the data and find the value under a touch. The
 * stand-in neither zooms nor scrolls: the whole range is always shown.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerDrag = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraBottomOffset;
    private MarkerView marker;
    private boolean drawMarkers = true;
    protected Highlight mHighlight;

    private float downX;
    private float downY;
    private boolean moved;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- settings the app calls ----

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Dragging the visible range; with it off a drag moves the highlight instead (see below). */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Zoom settings. The stand-in always shows the full range, so these only record the choice. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** When dragging is off, a finger moved over the chart highlights the value under it. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    /** Extra room under the data area, in dp; negative values give room back. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker != null && marker.getChartView() == null) {
            marker.setChartView(this);
        }
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    /** Drops the data; the no-data text shows again. */
    public void clear() {
        setData(null);
    }

    public T getData() {
        return mData;
    }

    /** Call after the data changed in place; bounds are taken again on the next draw. */
    public void notifyDataSetChanged() {
        mHighlight = null;
        invalidate();
    }

    /** Highlights the value, or clears the highlight with null. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    // ---- what subclasses provide ----

    /** True when x runs up the chart and values run across it. */
    protected abstract boolean isHorizontal();

    /** Lowest and highest x the x axis must show. */
    protected abstract float[] getXRange();

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    /** The entry of a highlight, or null when it no longer exists. */
    protected abstract Entry getEntryForHighlight(Highlight highlight);

    /** The highlight for a touch at pixel (x, y), with its draw point set, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected void drawHighlight(Canvas canvas, Highlight highlight) {
    }

    // ---- value <-> pixel ----

    /** Pixel position of (x, y) in data units. */
    protected float[] toPixel(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        // Every y is placed by the left axis range, whichever axis a data set depends on; the
        // library converts each data set through the axis it depends on.
        float yRange = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        float xFraction = xRange == 0 ? 0 : (x - mXAxis.mAxisMinimum) / xRange;
        float yFraction = yRange == 0 ? 0 : (y - mAxisLeft.mAxisMinimum) / yRange;
        if (isHorizontal()) {
            return new float[]{c.left + yFraction * c.width(), c.bottom - xFraction * c.height()};
        }
        return new float[]{c.left + xFraction * c.width(), c.bottom - yFraction * c.height()};
    }

    /** Data units (x, y) at pixel (px, py). */
    protected float[] toValue(float px, float py) {
        RectF c = mViewPortHandler.getContentRect();
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        float yRange = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        if (isHorizontal()) {
            return new float[]{mXAxis.mAxisMinimum + (c.bottom - py) / c.height() * xRange,
                    mAxisLeft.mAxisMinimum + (px - c.left) / c.width() * yRange};
        }
        return new float[]{mXAxis.mAxisMinimum + (px - c.left) / c.width() * xRange,
                mAxisLeft.mAxisMinimum + (c.bottom - py) / c.height() * yRange};
    }

    private boolean hasData() {
        // Data with no entries counts as no data here, so the no-data text shows; the library
        // shows that text only when the data is null and otherwise draws the empty chart.
        return mData != null && mData.getEntryCount() > 0;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mData.notifyDataChanged();
        float[] xRange = getXRange();
        mXAxis.calculate(xRange[0], xRange[1], 0f);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        // Both value axes get the range of all the data; the library gives the right axis only the
        // minimum and maximum of the data sets that depend on it.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        List<Object[]> legendEntries = legendEntries();
        List<List<Object[]>> legendRows = layoutLegend(legendEntries, getWidth());
        calculateOffsets(legendRows);

        RectF c = mViewPortHandler.getContentRect();
        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        drawGrid(canvas);
        int save = canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        if (mHighlight != null) {
            drawHighlight(canvas, mHighlight);
        }
        canvas.restoreToCount(save);
        drawAxisLines(canvas);
        drawValues(canvas);
        drawAxisLabels(canvas);
        drawLegend(canvas, legendRows);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void prepareTextPaint(AxisBase axis) {
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
    }

    private float textHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(AxisBase axis) {
        prepareTextPaint(axis);
        float max = 0f;
        for (float v : axis.mEntries) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    /** Width and height of the box a rotated x label takes. */
    private float[] rotatedSize(String text) {
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float w = mTextPaint.measureText(text);
        float h = textHeight();
        return new float[]{(float) (Math.abs(w * Math.cos(angle)) + Math.abs(h * Math.sin(angle))),
                (float) (Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle)))};
    }

    private void calculateOffsets(List<List<Object[]>> legendRows) {
        float min = Utils.convertDpToPixel(15f);
        float left = 0, top = 0, right = 0, bottom = 0;
        if (isHorizontal()) {
            if (mXAxis.isEnabled()) {
                float w = maxLabelWidth(mXAxis) + mXAxis.getXOffset();
                if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                    left += w;
                } else {
                    right += w;
                }
            }
            if (mAxisLeft.isEnabled()) {
                prepareTextPaint(mAxisLeft);
                top += textHeight() + mAxisLeft.getYOffset();
            }
            if (mAxisRight.isEnabled()) {
                prepareTextPaint(mAxisRight);
                bottom += textHeight() + mAxisRight.getYOffset();
            }
        } else {
            if (mAxisLeft.isEnabled()) {
                left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset();
            }
            if (mAxisRight.isEnabled()) {
                right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset();
            }
            if (mXAxis.isEnabled()) {
                prepareTextPaint(mXAxis);
                float h = 0f;
                for (float v : mXAxis.mEntries) {
                    h = Math.max(h, rotatedSize(mXAxis.getFormattedLabel(v))[1]);
                }
                if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                    bottom += h + mXAxis.getYOffset();
                } else {
                    top += h + mXAxis.getYOffset();
                }
            }
        }
        if (legend.isEnabled() && !legend.isDrawInsideEnabled() && !legendRows.isEmpty()) {
            float h = legendHeight(legendRows) + legend.getYOffset();
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        left += min;
        top += min;
        right += min;
        bottom += min + extraBottomOffset;
        float l = Math.min(left, getWidth() - 1f);
        float t = Math.min(top, getHeight() - 1f);
        float r = Math.max(l + 1f, getWidth() - right);
        float b = Math.max(t + 1f, getHeight() - bottom);
        mViewPortHandler.getContentRect().set(l, t, r, b);
    }

    private void drawGrid(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : mXAxis.mEntries) {
                float[] p = toPixel(v, mAxisLeft.mAxisMinimum);
                if (isHorizontal()) {
                    canvas.drawLine(c.left, p[1], c.right, p[1], mPaint);
                } else {
                    canvas.drawLine(p[0], c.top, p[0], c.bottom, mPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
                continue;
            }
            mPaint.setColor(axis.getGridColor());
            for (float v : axis.mEntries) {
                float[] p = valueAxisPixel(axis, v);
                if (isHorizontal()) {
                    canvas.drawLine(p[0], c.top, p[0], c.bottom, mPaint);
                } else {
                    canvas.drawLine(c.left, p[1], c.right, p[1], mPaint);
                }
            }
        }
    }

    /** Pixel of a value on a value axis, by that axis' own range. */
    private float[] valueAxisPixel(YAxis axis, float v) {
        RectF c = mViewPortHandler.getContentRect();
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        float f = range == 0 ? 0 : (v - axis.mAxisMinimum) / range;
        return new float[]{c.left + f * c.width(), c.bottom - f * c.height()};
    }

    private void drawAxisLines(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mPaint.setColor(Color.GRAY);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                float x = xBottom ? c.left : c.right;
                canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            } else {
                float y = xBottom ? c.bottom : c.top;
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(c.left, c.top, c.right, c.top, mPaint);
            } else {
                canvas.drawLine(c.left, c.top, c.left, c.bottom, mPaint);
            }
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
            } else {
                canvas.drawLine(c.right, c.top, c.right, c.bottom, mPaint);
            }
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled()) {
            prepareTextPaint(mXAxis);
            for (float v : mXAxis.mEntries) {
                String label = mXAxis.getFormattedLabel(v);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float[] p = toPixel(v, mAxisLeft.mAxisMinimum);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(xBottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = xBottom ? c.left - mXAxis.getXOffset() : c.right + mXAxis.getXOffset();
                    canvas.drawText(label, x, p[1] + centerBaseline(), mTextPaint);
                } else {
                    float[] size = rotatedSize(label);
                    float cx = p[0];
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        cx = Math.max(size[0] / 2f, Math.min(getWidth() - size[0] / 2f, cx));
                    }
                    float cy = xBottom ? c.bottom + mXAxis.getYOffset() + size[1] / 2f
                            : c.top - mXAxis.getYOffset() - size[1] / 2f;
                    int save = canvas.save();
                    canvas.translate(cx, cy);
                    canvas.rotate(mXAxis.getLabelRotationAngle());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, 0, centerBaseline(), mTextPaint);
                    canvas.restoreToCount(save);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean isLeft = axis == mAxisLeft;
            prepareTextPaint(axis);
            for (float v : axis.mEntries) {
                String label = axis.getFormattedLabel(v);
                float[] p = valueAxisPixel(axis, v);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = isLeft ? c.top - axis.getYOffset() - mTextPaint.getFontMetrics().descent
                            : c.bottom + axis.getYOffset() - mTextPaint.getFontMetrics().ascent;
                    canvas.drawText(label, p[0], y, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = isLeft ? c.left - axis.getXOffset() : c.right + axis.getXOffset();
                    canvas.drawText(label, x, p[1] + centerBaseline(), mTextPaint);
                }
            }
        }
    }

    /** Baseline shift that centres text vertically on a point. */
    private float centerBaseline() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return -(fm.ascent + fm.descent) / 2f;
    }

    /** Each entry is {color, label} for a data set with a label. */
    private List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[]{set.getColor(), set.getLabel()});
            }
        }
        return entries;
    }

    private float legendEntryWidth(Object[] entry) {
        return legend.getFormSize() * (legend.getForm() == Legend.LegendForm.LINE ? 2f : 1f)
                + Utils.convertDpToPixel(3f) + mTextPaint.measureText((String) entry[1]);
    }

    /** Puts the entries in rows; a row breaks when word wrap is on and the next entry won't fit. */
    private List<List<Object[]>> layoutLegend(List<Object[]> entries, float width) {
        List<List<Object[]>> rows = new ArrayList<>();
        if (!legend.isEnabled() || entries.isEmpty()) {
            return rows;
        }
        mTextPaint.setTextSize(legend.getTextSize());
        float available = width - 2 * Utils.convertDpToPixel(15f);
        List<Object[]> row = new ArrayList<>();
        float rowWidth = 0f;
        for (Object[] e : entries) {
            float w = legendEntryWidth(e) + (row.isEmpty() ? 0 : legend.getXEntrySpace());
            if (legend.isWordWrapEnabled() && !row.isEmpty() && rowWidth + w > available) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0f;
                w = legendEntryWidth(e);
            }
            row.add(e);
            rowWidth += w;
        }
        rows.add(row);
        return rows;
    }

    private float legendHeight(List<List<Object[]>> rows) {
        mTextPaint.setTextSize(legend.getTextSize());
        return rows.size() * textHeight();
    }

    private void drawLegend(Canvas canvas, List<List<Object[]>> rows) {
        if (rows.isEmpty()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(legend.getTextSize());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = textHeight();
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - legend.getYOffset() - rows.size() * lineHeight
                : legend.getYOffset();
        if (legend.isDrawInsideEnabled()) {
            y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                    ? c.bottom - legend.getYOffset() - rows.size() * lineHeight : c.top + legend.getYOffset();
        }
        float form = legend.getFormSize();
        for (List<Object[]> row : rows) {
            float rowWidth = 0f;
            for (Object[] e : row) {
                rowWidth += legendEntryWidth(e);
            }
            rowWidth += legend.getXEntrySpace() * (row.size() - 1);
            float x;
            switch (legend.getHorizontalAlignment()) {
                case CENTER:
                    x = (getWidth() - rowWidth) / 2f;
                    break;
                case RIGHT:
                    x = c.right - rowWidth;
                    break;
                default:
                    x = c.left;
                    break;
            }
            float centerY = y + lineHeight / 2f;
            for (Object[] e : row) {
                mPaint.setColor((Integer) e[0]);
                if (legend.getForm() == Legend.LegendForm.LINE) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
                    canvas.drawLine(x, centerY, x + form * 2f, centerY, mPaint);
                    x += form * 2f;
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
                    x += form;
                }
                x += Utils.convertDpToPixel(3f);
                mTextPaint.setColor(legend.getTextColor());
                canvas.drawText((String) e[1], x, centerY + centerBaseline(), mTextPaint);
                x += mTextPaint.measureText((String) e[1]) + legend.getXEntrySpace();
            }
            y += lineHeight;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(description.getTextSize());
        mTextPaint.setColor(description.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // The text is anchored to the view's bottom-right corner; the library's default position
        // also subtracts the content area's right and bottom offsets, which puts it inside the
        // data area's corner.
        canvas.drawText(description.getText(), getWidth() - description.getXOffset(), getHeight() - description.getYOffset(), mTextPaint);
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || !drawMarkers || mHighlight == null) {
            return;
        }
        Entry e = getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        marker.refreshContent(e, mHighlight);
        marker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
    }

    /** Draws a data value as text at (x, y) with the set's formatter. */
    protected void drawValueText(Canvas canvas, IDataSet<? extends Entry> set, int setIndex, Entry e, float value, float x, float y) {
        // Without a set formatter, values always get exactly one decimal; the library's default
        // formatter picks the number of decimals from the range of the data.
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(value, e, setIndex, mViewPortHandler)
                : new java.text.DecimalFormat("###,###,##0.0").format(value);
        if (text == null || text.isEmpty()) {
            return;
        }
        // The data set's own value text size is ignored, and every value is drawn at a fixed 9 dp,
        // unlike the library, where each set can set its own size.
        mTextPaint.setTextSize(Utils.convertDpToPixel(9f));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mTextPaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!hasData()) {
            return true;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    moved = true;
                }
                if (moved && !dragEnabled && highlightPerDrag) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !h.equalTo(mHighlight)) {
                        highlightValue(h);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap on the highlighted value, or beside every value, clears the highlight.
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    highlightValue(h == null || h.equalTo(mHighlight) ? null : h);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
