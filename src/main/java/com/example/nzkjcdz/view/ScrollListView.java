package com.example.nzkjcdz.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的ListView (the same as NoScrollListview, under the name other screens use).
 */
public class ScrollListView extends NoScrollListview {
    public ScrollListView(Context context, AttributeSet attrs) {
        // Keeps NoScrollListview's full-height measuring.
        super(context, attrs);
    }
}
