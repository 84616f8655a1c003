// Small replacement for MPAndroidChart 3.x: a chart with an X axis and left/right Y axes; draws axes, labels and grid, then the subclass's data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The grid background is on by default here, whereas MPAndroidChart has it off by default.
     */
    private boolean drawGridBackground = true;
    private int maxVisibleValueCount = 100;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDrag = true;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Value texts are drawn only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    protected boolean valuesFit() {
        return mData.getEntryCount() < maxVisibleValueCount;
    }

    /** Stored: this replacement always shows the whole x range and takes no gestures. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    /** The whole x range is always in view, so there is nothing to scroll: this only redraws. */
    public void moveViewToX(float xValue) {
        invalidate();
    }

    /** Room on each side of the outermost x values, in x units (half a bar for bar charts). */
    protected float xSpace() {
        return 0f;
    }

    /** Whether the y range always reaches down (or up) to zero, as bars grow from it. */
    protected boolean includesZero() {
        return false;
    }

    /** The y range an axis shows: its set bounds, else the data's plus room above and below. */
    protected float[] yRange(YAxis axis) {
        float[] data = mData.getYRange(axis.getAxisDependency());
        float min = data == null ? 0f : data[0];
        float max = data == null ? 1f : data[1];
        if (includesZero()) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        float span = max - min == 0 ? Math.max(1f, Math.abs(max)) : max - min;
        min = axis.getAxisMinimum(min == 0f && includesZero() ? 0f : min - span * 0.1f);
        max = axis.getAxisMaximum(max + span * axis.getSpaceTop() / 100f);
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /** Positions of an axis's labels: labelCount values spread evenly (no closer than the granularity when that is on). */
    private float[] yLabels(YAxis axis, float[] range) {
        int count = axis.getLabelCount();
        // Labels step evenly from the range minimum with an unrounded interval, whereas
        // MPAndroidChart rounds the interval to a round number and places labels on its multiples
        // unless the label count is forced.
        float step = (range[1] - range[0]) / (count - 1);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) ((range[1] - range[0]) / step) + 1;
        }
        float[] labels = new float[count];
        for (int i = 0; i < count; i++) {
            labels[i] = range[0] + step * i;
        }
        return labels;
    }

    private float labelWidth(YAxis axis, float[] labels) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(sp(axis.getTextSize()));
        float width = 0f;
        for (float v : labels) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width + dp(6);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF r = contentRect();
        float[] leftRange = yRange(axisLeft);
        float[] rightRange = yRange(axisRight);
        float[] leftLabels = yLabels(axisLeft, leftRange);
        float[] rightLabels = yLabels(axisRight, rightRange);
        float[] xRange = {xAxis.getAxisMinimum(mData.getXMin() - xSpace()), xAxis.getAxisMaximum(mData.getXMax() + xSpace())};
        if (xRange[1] <= xRange[0]) {
            xRange[1] = xRange[0] + 1f;
        }

        r.left += labelWidth(axisLeft, leftLabels);
        r.right -= labelWidth(axisRight, rightLabels);
        textPaint.setTextSize(sp(xAxis.getTextSize()));
        float xLabelHeight = textPaint.getFontSpacing();
        if (xAxis.isEnabled()) {
            r.bottom -= xLabelHeight + dp(4);
        }
        r.top += sp(Math.max(axisLeft.getTextSize(), axisRight.getTextSize())) / 2;
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, paint);
        }
        paint.setStrokeWidth(dp(1));
        drawYAxis(canvas, r, axisLeft, leftRange, leftLabels, r.left);
        drawYAxis(canvas, r, axisRight, rightRange, rightLabels, r.right);
        drawXAxis(canvas, r, xRange, xLabelHeight);

        canvas.save();
        canvas.clipRect(r);
        drawData(canvas, r, xRange, leftRange, rightRange);
        canvas.restore();
    }

    private void drawYAxis(Canvas canvas, RectF r, YAxis axis, float[] range, float[] labels, float edge) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        textPaint.setTextSize(sp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        for (float v : labels) {
            float y = toY(v, range, r);
            canvas.drawText(axis.getFormattedLabel(v), left ? edge - dp(3) : edge + dp(3),
                    y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, r.top, edge, r.bottom, paint);
        }
        if (axis.isDrawZeroLineEnabled() && range[0] < 0 && range[1] > 0) {
            paint.setColor(Color.DKGRAY);
            float y = toY(0f, range, r);
            canvas.drawLine(r.left, y, r.right, y, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF r, float[] range, float labelHeight) {
        if (!xAxis.isEnabled()) {
            return;
        }
        textPaint.setTextSize(sp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float first = (float) Math.ceil(range[0] / step) * step;
        int count = (int) Math.floor((range[1] - first) / step) + 1;
        // Skip labels that would overlap: every stride-th label is drawn.
        float widest = 0f;
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, textPaint.measureText(xAxis.getFormattedLabel(first + i * step)));
        }
        int stride = Math.max(1, (int) Math.ceil(count * (widest + dp(8)) / r.width()));
        for (int i = 0; i < count; i += stride) {
            float v = first + i * step;
            float x = toX(v, range, r);
            // X labels always go below the plot here, whereas MPAndroidChart's X axis sits at the
            // top unless its position is set.
            canvas.drawText(xAxis.getFormattedLabel(v), x, r.bottom + dp(4) + labelHeight - textPaint.descent(), textPaint);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, r.top, x, r.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
        }
    }

    protected static float toX(float x, float[] range, RectF r) {
        return r.left + (x - range[0]) / (range[1] - range[0]) * r.width();
    }

    protected static float toY(float y, float[] range, RectF r) {
        return r.bottom - (y - range[0]) / (range[1] - range[0]) * r.height();
    }

    protected void drawValue(Canvas canvas, String text, float x, float y) {
        textPaint.setTextSize(sp(mData.getValueTextSize()));
        textPaint.setColor(mData.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, textPaint);
    }

    /** Draws the data sets inside r; each set is scaled against the Y axis it depends on. */
    protected abstract void drawData(Canvas canvas, RectF r, float[] xRange, float[] leftRange, float[] rightRange);
}
