/*
 * Expandable list that draws a floating header for the group at the top of the visible rows. The
 * list is its own scroll listener, and each scroll or new header listener runs refreshHeader. That
 * method finds the first visible group, lets the listener fill the header for it, lays the header
 * out at list width, and sets a negative top offset while the next group's row pushes in.
 * dispatchDraw paints the header over the rows at that offset. dispatchTouchEvent keeps gestures
 * that start on the header away from the rows beneath and turns a release on the same target into
 * a click.
 */
package com.example.nzkjcdz.view.groupview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 吸顶分组列表: the header view from the OnHeaderUpdateListener is drawn over the top of the list
 * for the first visible group and pushed up by the next group's row. The header is not a real child,
 * so a tap on it is sent here to the touched clickable view inside it (performClick); a tap on no
 * such view counts as a click on the pinned group when the header is group-clickable.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private View mHeaderView;//吸顶头部
    private int mHeaderGroup = -1;//头部所显示的组, -1 = 不显示
    private int mHeaderTop;//被下一组顶上去时为负
    private OnGroupClickListener mGroupClickListener;
    private boolean mIsHeaderGroupClickable = true;
    private boolean mTouchOnHeader;//本次触摸从头部开始
    private View mTouchTarget;//按下时命中的头部子View

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This takes the list's scroll listener slot; a later setOnScrollListener call would
        // replace it and the header would stop following the scroll.
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // The header view is fetched once and then refilled for whichever group is first visible.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        refreshHeader();
    }

    /**
     * The listener is also kept here because the header is not a real row, so clickHeaderGroup has
     * to call it itself. Passing false makes taps on the header's non-clickable area do nothing.
     */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener, boolean isHeaderGroupClickable) {
        mGroupClickListener = onGroupClickListener;
        mIsHeaderGroupClickable = isHeaderGroupClickable;
        super.setOnGroupClickListener(onGroupClickListener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refreshHeader();
    }

    //按第一个可见的组更新头部, 并在下一组到达时把头部顶上去
    private void refreshHeader() {
        // Reset first, so every early return leaves the header hidden.
        mHeaderGroup = -1;
        if (mHeaderView == null || getExpandableListAdapter() == null || getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        // The first visible position maps to no group or child (for example a list header view),
        // so the header is hidden.
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
            invalidate();
            return;
        }
        int group = getPackedPositionGroup(packed);
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
        mHeaderGroup = group;
        layoutHeader();
        mHeaderTop = 0;
        // Push-up: with a 60 px header and the next group's row top at 40 px, mHeaderTop becomes
        // -20 and the header slides up 20 px. Once that group is first visible, it takes over at
        // offset 0.
        if (group + 1 < getExpandableListAdapter().getGroupCount()) {
            // The next group's flat position minus the first visible position gives its child
            // index; the result is null when that row is off screen.
            View next = getChildAt(getFlatListPosition(getPackedPositionForGroup(group + 1)) - first);
            if (next != null && next.getTop() < mHeaderView.getHeight()) {
                mHeaderTop = next.getTop() - mHeaderView.getHeight();
            }
        }
        invalidate();
    }

    private void layoutHeader() {
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at (0, 0) in its own space; dispatchDraw and the touch code apply mHeaderTop
        // themselves.
        mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
    }

    private boolean headerShown() {
        return mHeaderGroup >= 0 && mHeaderView.getVisibility() == VISIBLE;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the header covers them.
        super.dispatchDraw(canvas);
        if (headerShown()) {
            canvas.save();
            canvas.translate(0, mHeaderTop);
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // mHeaderTop is never positive, so only the header's bottom edge has to be tested.
            mTouchOnHeader = headerShown() && ev.getY() < mHeaderTop + mHeaderView.getHeight();
            // Touch coordinates are moved into the header's own space by subtracting the offset.
            mTouchTarget = mTouchOnHeader ? findClickable(mHeaderView, ev.getX(), ev.getY() - mHeaderTop) : null;
        }
        if (!mTouchOnHeader) {
            // Gestures that start outside the header go to the list as usual. Once a gesture
            // starts on the header, all its events stop here, so the list neither scrolls nor
            // clicks the row beneath.
            return super.dispatchTouchEvent(ev);
        }
        // A click fires only if the release finds the same target as the press, with no clickable
        // view counting as a target; sliding off cancels the click.
        if (action == MotionEvent.ACTION_UP && headerShown()
                && findClickable(mHeaderView, ev.getX(), ev.getY() - mHeaderTop) == mTouchTarget) {
            if (mTouchTarget != null) {
                mTouchTarget.performClick();
            } else if (mIsHeaderGroupClickable) {
                clickHeaderGroup();
            }
            // The click may have changed the header's views.
            layoutHeader();
            invalidate();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchOnHeader = false;
            mTouchTarget = null;
        }
        // Consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    //(x, y)处最深的可点击子View, 没有则为null
    private static View findClickable(View view, float x, float y) {
        // Bounds are checked in the view's own coordinates; children are reached by subtracting
        // only their left and top.
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The last child is tested first because it is drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    View hit = findClickable(child, x - child.getLeft(), y - child.getTop());
                    if (hit != null) {
                        return hit;
                    }
                }
            }
        }
        // The deepest match wins; a parent is returned only when no visible child under the point
        // is clickable.
        return view.isClickable() ? view : null;
    }

    private void clickHeaderGroup() {
        int group = mHeaderGroup;
        long id = getExpandableListAdapter().getGroupId(group);
        // If the listener returns true it has handled the tap; otherwise the header falls back to
        // toggling the group below.
        if (mGroupClickListener != null && mGroupClickListener.onGroupClick(this, mHeaderView, group, id)) {
            return;
        }
        if (isGroupExpanded(group)) {
            collapseGroup(group);
            // After a collapse, selecting the group scrolls the list back to that group's row.
            setSelectedGroup(group);
        } else {
            expandGroup(group);
        }
    }
}
