package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 仪表盘填充: draws its image clipped to a wedge of sweep degrees of the 270° dial, which starts at
 * the lower left (135°) and runs clockwise. The needle is a separate view rotated by the caller.
 */
public class MultipleImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mOval = new RectF();
    private float mSweepAngle;

    public MultipleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSweepAngle(float degrees) {
        // 0 shows nothing; 270 is the full dial.
        mSweepAngle = Math.max(0, Math.min(270, degrees));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No wedge, so the image is not drawn at all.
        if (mSweepAngle <= 0) {
            return;
        }
        // The oval reaches past the corners so the wedge covers the whole image.
        float r = (float) Math.hypot(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPath.reset();
        mPath.moveTo(cx, cy);
        // Canvas angles run clockwise from three o'clock: 135 is the lower left, and a 270° sweep
        // ends at 45°, the lower right.
        mPath.arcTo(mOval, 135, mSweepAngle);
        mPath.close();
        // The clip is undone after the image, so later drawing is not cut to the wedge.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
