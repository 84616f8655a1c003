/*
 * Draws a ring progress indicator with a centred label inside the largest square that fits the
 * view. onDraw works out the stroke and radius from the current size, then draws the full grey
 * track, the coloured arc and the label. The label's text size is shrunk only for that one draw.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: a grey ring, an arc in the outside colour covering progress (0..100) clockwise from
 * the top, and the tag text in the centre. Every setter redraws, since recycled rows are re-set.
 */
public class CustomCircleProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mOutsideColor = Color.parseColor("#1E88E5");//外圈颜色
    private int mProgress;//0..100
    private String mTagText = "";//中间文字

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        // 14sp converted to pixels with scaledDensity, so it follows the user's font-size setting.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTagText(String text) {
        mTagText = text == null ? "" : text;
        invalidate();
    }

    public void setTagTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    //中间文字大小(px)
    public void setTagTextSize(int size) {
        mTextPaint.setTextSize(size);
        invalidate();
    }

    //续航(车辆列表)的中间文字大小(px); the centre shows the tag text there too
    public void setXuhangTextSize(int size) {
        setTagTextSize(size);
    }

    public void setProgress(int progress) {
        // Clamped, so 130 draws as 100 and -5 draws as 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setOutsideColor(int color) {
        mOutsideColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side but never under 2 px; a 120 px side gives a 10 px
        // stroke.
        float stroke = Math.max(2, size / 12);
        // The radius runs to the middle of the stroke, so the stroke's outer edge touches the
        // square: (120 - 10) / 2 = 55.
        float half = (size - stroke) / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mOval.set(cx - half, cy - half, cx + half, cy + half);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(mOutsideColor);
        // Starts at -90 degrees (twelve o'clock), so progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mRingPaint);
        // Long text is shrunk to fit inside the ring.
        float textSize = mTextPaint.getTextSize();
        float width = mTextPaint.measureText(mTagText);
        // The room for text is 2*half - 2*stroke, 90 px in the example above, so a 120 px label is
        // scaled by 90/120. The width > 0 test keeps empty text from dividing by zero.
        if (width > 2 * half - 2 * stroke && width > 0) {
            mTextPaint.setTextSize(textSize * (2 * half - 2 * stroke) / width);
        }
        canvas.drawText(mTagText, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        // Restores the setter's size so that shrinking does not build up over repeated draws.
        mTextPaint.setTextSize(textSize);
    }
}
