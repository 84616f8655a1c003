/*
 * Makes a RecyclerView snap one item per fling through PagerSnapHelper and reports page changes.
 * Whenever scrolling comes to rest, updateLayoutManger reads the first fully visible position and
 * calls the listener only if it differs from currentPage. scrollToPosition jumps and records the
 * page without notifying.
 */
package com.example.nzkjcdz.ui.personal.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 让 RecyclerView 一页一页地滑动，并报告当前页
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * -1 means no page has been reported yet, so the first updateLayoutManger call always
     * notifies, even for page 0.
     */
    private int currentPage = -1;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    /**
     * 可以在设置 LayoutManager 之前调用
     */
    public void setUpRecycleView(RecyclerView recycleView) {
        mRecyclerView = recycleView;
        // Call this once per RecyclerView: attaching a snap helper to a view that already has an
        // OnFlingListener throws IllegalStateException.
        new PagerSnapHelper().attachToRecyclerView(recycleView);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateLayoutManger();
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 设置 LayoutManager 之后调用：按当前可见的第一项更新页码
     */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // When no item is fully visible the manager returns -1, which is clamped here to page
            // 0.
            int page = Math.max(0, ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition());
            if (page != currentPage) {
                currentPage = page;
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageChange(page);
                }
            }
        }
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
        // Records the page without calling the listener, so a later updateLayoutManger at the same
        // position stays silent.
        currentPage = position;
    }
}
