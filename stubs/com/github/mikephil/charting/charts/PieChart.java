// Small replacement for MPAndroidChart 3.x: a pie chart; slices sized by share of the total, with an optional hole, a translucent ring around it, value texts and entry labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are shown as percent of the total instead of as given. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /** Stored: no centre text is ever set, so none is drawn. */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Angle in degrees where the first slice starts (0 = 3 o'clock, clockwise). */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Stored: this replacement takes no rotation gestures. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
        invalidate();
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        RectF r = contentRect();
        float radius = Math.min(r.width(), r.height()) / 2;
        if (radius <= 0) {
            return;
        }
        float cx = r.centerX();
        float cy = r.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total == 0f) {
            return;
        }

        float innerRadius = drawHole ? radius * holeRadius / 100f : 0f;
        // Gap between slices as an angle at the outer edge.
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            float drawn = set.getEntryCount() > 1 ? Math.max(0f, sweep - gap) : sweep;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + (sweep - drawn) / 2, drawn, true, paint);

            double mid = Math.toRadians(angle + sweep / 2);
            float labelRadius = (radius + innerRadius) / 2;
            float tx = cx + (float) Math.cos(mid) * labelRadius;
            float ty = cy + (float) Math.sin(mid) * labelRadius;
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                textPaint.setTextSize(sp(mData.getValueTextSize()));
                textPaint.setColor(mData.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mData.formatValue(value), tx, ty, textPaint);
                ty += textPaint.getFontSpacing();
            }
            if (e.getLabel() != null && !e.getLabel().isEmpty()) {
                textPaint.setTextSize(sp(entryLabelTextSize));
                textPaint.setColor(entryLabelColor);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), tx, ty, textPaint);
            }
            angle += sweep;
        }

        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
                paint.setAlpha(255);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, innerRadius, paint);
        }
    }
}
