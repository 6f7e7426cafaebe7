// Stand-in for the sticky-header library (com.oubowu.stickyitemdecoration), written from the app's calls.
package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the last header row above the first visible row stuck at the top of the list, drawn by a
 * StickyHeadContainer laid over the list. Header rows are the rows of view type stickyHeadType.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mStickyHeadType;
    private RecyclerView.Adapter mAdapter;
    private int mItemCount;

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        mContainer = container;
        mStickyHeadType = stickyHeadType;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A new adapter or a changed row count may put other data at the same position.
        boolean refill = adapter != mAdapter || (adapter != null && adapter.getItemCount() != mItemCount);
        mAdapter = adapter;
        mItemCount = adapter != null ? adapter.getItemCount() : 0;
        if (adapter == null || parent.getChildCount() == 0) {
            mContainer.hide();
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int head = first == RecyclerView.NO_POSITION ? -1 : findStickyHeadPosition(first);
        if (head < 0) {
            mContainer.hide();
            return;
        }
        // The next header row pushes the stuck one up once it reaches the container's bottom.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isStickyHead(position)) {
                offset = Math.min(0, child.getTop() - mContainer.getHeight());
                break;
            }
        }
        mContainer.show(head, offset, refill);
    }

    /**
     * The position of the nearest header row at or above position, -1 when there is none.
     */
    public int findStickyHeadPosition(int position) {
        if (mAdapter == null) {
            return -1;
        }
        for (int i = Math.min(position, mAdapter.getItemCount() - 1); i >= 0; i--) {
            if (isStickyHead(i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isStickyHead(int position) {
        return mAdapter.getItemViewType(position) == mStickyHeadType;
    }
}
