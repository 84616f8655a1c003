/*
 * Reserves a strip below each item. After the list draws, it paints one short line per adapter
 * item, centred along the bottom, with the first visible item's line in white and the rest in
 * translucent white. It draws nothing unless there are at least two items and a
 * LinearLayoutManager.
 */
package com.example.nzkjcdz.ui.personal.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向分页列表下方的页码指示线：每页一段，当前页高亮
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Sizes are in dp, converted with the system display density: a 16dp strip, 16dp lines, 4dp
     * gaps and a 2dp stroke.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * density);
    private final float itemLength = 16 * density;
    private final float itemPadding = 4 * density;
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration() {
        paint.setStrokeWidth(2 * density);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (count <= 1 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The first visible item counts as the current page, so during a swipe the highlight stays
        // on the left page until that page is fully gone.
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // Example at density 2 with 3 items: lines are 32px and gaps 8px, so total = 3*32 + 2*8 =
        // 112. On a 1080px-wide list, start = (1080 - 112) / 2 = 484.
        float total = itemLength * count + itemPadding * (count - 1);
        float start = (parent.getWidth() - total) / 2f;
        // The line sits at the vertical middle of the bottom strip that getItemOffsets reserves.
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.WHITE : 0x66FFFFFF);
            float x = start + i * (itemLength + itemPadding);
            c.drawLine(x, y, x + itemLength, y, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom offset, so the indicator falls in empty space below the item
        // content instead of over it.
        outRect.bottom = indicatorHeight;
    }
}
