// Small replacement for MPAndroidChart 3.x: a line chart; each data set is a polyline with optional point circles and value texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF r, float[] xRange, float[] leftRange, float[] rightRange) {
        for (ILineDataSet set : mData.getDataSets()) {
            float[] yRange = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX(), xRange, r);
                float y = toY(e.getY() * phaseY, yRange, r);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX(), xRange, r);
                float y = toY(e.getY() * phaseY, yRange, r);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is always white and half the circle radius, unlike
                        // MPAndroidChart, which takes its colour and radius from the data set.
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled() && valuesFit()) {
                    drawValue(canvas, mData.formatValue(e.getY()), x, y - dp(5));
                }
            }
        }
    }
}
