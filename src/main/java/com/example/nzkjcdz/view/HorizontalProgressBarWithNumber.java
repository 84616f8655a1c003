/*
 * Horizontal progress bar that writes the whole-number percentage, centred, over the bar that
 * ProgressBar draws. The label's text size also sets the bar's minimum height.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 带百分比数字的水平进度条 (update download). ProgressBar.setProgress may be called from a worker
 * thread; it refreshes itself, and onDraw reads the current progress.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // The minimum height is 1.5 times the text size so the label fits inside the bar.
        setMinimumHeight((int) (mPaint.getTextSize() * 1.5f));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates, so progress 2 of max 3 shows 66%; a max of 0 shows 0%
        // instead of dividing by zero.
        int percent = getMax() > 0 ? getProgress() * 100 / getMax() : 0;
        // Adding half of -(descent + ascent) to the middle puts the text's vertical centre on the
        // bar's centre line.
        float y = (getHeight() - mPaint.descent() - mPaint.ascent()) / 2;
        canvas.drawText(percent + "%", getWidth() / 2f, y, mPaint);
    }
}
