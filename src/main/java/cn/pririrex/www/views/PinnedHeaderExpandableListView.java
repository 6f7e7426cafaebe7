/*
 * Draws an extra header that is never added as a child: refreshHeader measures and places it by
 * hand, and dispatchDraw paints it over the rows. The header is refreshed after each layout pass
 * and each scroll callback. Its content therefore always belongs to the group of the first visible
 * row, and its top moves up as the next group's row approaches. Touches that land on it are
 * swallowed in dispatchTouchEvent and, if enabled, turned into a group click.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题吸顶的 ExpandableListView：列表顶部总画着第一个可见分组的标题（由 OnHeaderUpdateListener
 * 提供和填写），下一个分组的标题滚上来时把它顶出去。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /** 创建吸顶标题的 View，只调用一次 */
        View getPinnedHeader();

        /** 用第一个可见分组的数据填写吸顶标题 */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private View mHeaderView;
    private OnGroupClickListener mGroupClickListener;
    /** true 时点吸顶标题等于点它所属的分组 */
    private boolean mHeaderClickEnabled;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // The header follows scrolling only through this self-registration. Another
        // OnScrollListener set from outside would take its place.
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // getPinnedHeader is called once per setOnHeaderUpdateListener call. Passing null clears
        // the header.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        // The header is never added to the list, so it may have no LayoutParams. Default list ones
        // are attached here.
        if (mHeaderView != null && mHeaderView.getLayoutParams() == null) {
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestRefreshHeader();
    }

    /**
     * headerClickEnabled 为 true 时，点吸顶标题先交给 listener，listener 不处理就展开或收起该分组。
     */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean headerClickEnabled) {
        mGroupClickListener = listener;
        mHeaderClickEnabled = headerClickEnabled;
        // The listener is also handed to the base class so taps on real group rows reach it as
        // usual.
        super.setOnGroupClickListener(listener);
    }

    /** 按当前滚动位置重新填写并摆放吸顶标题 */
    public void requestRefreshHeader() {
        refreshHeader();
        invalidate();
    }

    private int firstVisibleGroup() {
        // Converts the flat first-visible position to a packed position and takes its group, so a
        // child row at the top still yields its group index.
        return getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
    }

    private void refreshHeader() {
        // Nothing happens before the first layout (width 0) or with an empty adapter. onLayout
        // calls this again once the list is sized.
        if (mHeaderView == null || getWidth() == 0 || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            return;
        }
        int group = firstVisibleGroup();
        // mHeaderUpdateListener is set whenever mHeaderView is, because both are assigned together
        // in setOnHeaderUpdateListener.
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
        // Measured at the list's exact width with unbounded height, so the header takes its
        // natural height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mHeaderView.getMeasuredHeight();
        int top = 0;
        // 第二个可见行是下一个分组的标题时，标题被它往上顶
        int next = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition() + 1));
        View nextView = getChildAt(1);
        // Push-up example: a header 40 px high and the next group's row at top 25 give top -15.
        // The header slides up as that row rises and meets its top edge.
        if (next == group + 1 && nextView != null && nextView.getTop() < height) {
            top = nextView.getTop() - height;
        }
        mHeaderView.layout(0, top, getWidth(), top + height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so it paints over them.
        super.dispatchDraw(canvas);
        if (mHeaderView != null && getExpandableListAdapter() != null && getExpandableListAdapter().getGroupCount() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event whose y falls within the header's current bounds is consumed, DOWN and MOVE
        // included, so rows under the header never see gestures starting there. Only UP acts.
        if (mHeaderClickEnabled && mHeaderView != null && getExpandableListAdapter() != null
                && getExpandableListAdapter().getGroupCount() > 0
                && ev.getY() >= mHeaderView.getTop() && ev.getY() <= mHeaderView.getBottom()) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                int group = firstVisibleGroup();
                // The listener gets the header view and the group index as both position and id.
                // Returning true skips the default toggle.
                if (mGroupClickListener == null || !mGroupClickListener.onGroupClick(this, mHeaderView, group, group)) {
                    if (isGroupExpanded(group)) {
                        collapseGroup(group);
                    } else {
                        expandGroup(group);
                    }
                    // Scrolls the list so the toggled group's row is at the top.
                    setSelectedGroup(group);
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skipped for an empty list; refreshHeader also checks the adapter itself.
        if (totalItemCount > 0) {
            refreshHeader();
        }
    }
}
