// Small replacement for MPAndroidChart 3.x: a bar chart; each entry is a bar from the axis minimum up to its value, with an optional grey shadow column and value text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * phaseX is never read here, so animateX leaves the bars as they are, whereas MPAndroidChart
 * reveals them left to right.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    @Override
    protected boolean includesZero() {
        return true;
    }

    @Override
    protected float xSpace() {
        return mData.getBarWidth() / 2;
    }

    @Override
    protected void drawData(Canvas canvas, RectF r, float[] xRange, float[] leftRange, float[] rightRange) {
        float half = mData.getBarWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            float[] yRange = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
            float base = toY(Math.max(yRange[0], Math.min(0f, yRange[1])), yRange, r);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toX(e.getX() - half, xRange, r);
                float right = toX(e.getX() + half, xRange, r);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, r.top, right, r.bottom, paint);
                }
                float top = toY(e.getY() * phaseY, yRange, r);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                if (set.isDrawValuesEnabled() && valuesFit()) {
                    // Negative bars get the same offsets as positive ones here, whereas
                    // MPAndroidChart flips them so the text sits beyond the bar's lower end.
                    float y = drawValueAboveBar ? top - dp(4) : top + sp(mData.getValueTextSize()) + dp(2);
                    drawValue(canvas, mData.formatValue(e.getY()), (left + right) / 2, y);
                }
            }
        }
    }
}
