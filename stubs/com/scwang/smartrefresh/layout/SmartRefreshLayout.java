// Small replacement for SmartRefreshLayout 1.x: a FrameLayout around one content child; pulling down at its top refreshes, pulling up at its bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Handles the pull gestures itself. A mostly vertical move past the touch slop, with the content
 * at that end, starts a pull, and the first child then follows the finger at half its distance
 * through translationY. Releasing past 60 dp calls the listener and holds the content at the
 * threshold until finishRefresh or finishLoadMore sets it back. Unlike the library, no header or
 * footer view is added, and the content jumps back without animation. The hint is drawn as text
 * over the uncovered gap in dispatchDraw.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    /** Distance in px a pull must reach before release starts a refresh or load. */
    private final float threshold;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        threshold = 60 * density;
        hintPaint.setColor(Color.GRAY);
        hintPaint.setTextSize(13 * density);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        finish(REFRESHING);
    }

    @Override
    public void finishLoadMore() {
        finish(LOADING);
    }

    private void finish(final int busyState) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (state == busyState) {
                    state = IDLE;
                    moveContent(0);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            end.run();
        } else {
            new Handler(Looper.getMainLooper()).post(end);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View c = content();
        return state == IDLE && enableRefresh && refreshListener != null
                && c != null && !c.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View c = content();
        return state == IDLE && enableLoadMore && loadMoreListener != null
                && c != null && !c.canScrollVertically(1);
    }

    /** Starts a pull when the move is mostly vertical, past the slop, and the content is at that end. */
    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canPullDown()) {
            state = PULL_DOWN;
        } else if (dy < 0 && canPullUp()) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return state == IDLE && startPull(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. an empty list.
                downX = ev.getX();
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE && !startPull(ev)) {
                    return true;
                }
                float pulled = (ev.getY() - downY) / 2;
                if (state == PULL_DOWN) {
                    moveContent(Math.max(0, pulled));
                } else if (state == PULL_UP) {
                    moveContent(Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        View c = content();
        float offset = c == null ? 0 : c.getTranslationY();
        if (state == PULL_DOWN && offset >= threshold) {
            state = REFRESHING;
            moveContent(threshold);
            refreshListener.onRefresh(this);
        } else if (state == PULL_UP && -offset >= threshold) {
            state = LOADING;
            moveContent(-threshold);
            loadMoreListener.onLoadMore(this);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = IDLE;
            moveContent(0);
        }
    }

    private void moveContent(float offset) {
        View c = content();
        if (c != null) {
            c.setTranslationY(offset);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View c = content();
        float offset = c == null ? 0 : c.getTranslationY();
        if (offset == 0) {
            return;
        }
        String hint;
        float centerY;
        if (offset > 0) {
            hint = state == REFRESHING ? "正在刷新..." : offset >= threshold ? "释放立即刷新" : "下拉可以刷新";
            centerY = offset / 2;
        } else {
            hint = state == LOADING ? "正在加载..." : -offset >= threshold ? "释放立即加载" : "上拉加载更多";
            centerY = getHeight() + offset / 2;
        }
        canvas.drawText(hint, getWidth() / 2f, centerY - (hintPaint.ascent() + hintPaint.descent()) / 2, hintPaint);
    }
}
