/*
 * Records whether any upward movement happened during a scroll. When scrolling settles, it checks
 * whether the last adapter item is laid out.
 */
package cn.pririrex.www.views;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 上拉加载更多：一次滑动停止后，若最后一项已显示且这次没有往回（向上）滑，
 * 回调 onLoadMore()。停在底部时再拖一下也会回调，可用于重试。
 */
public abstract class OnRecyclerLoadMoreListener extends RecyclerView.OnScrollListener {

    /**
     * Set by any negative dy and cleared each time the list becomes idle, so it covers one drag
     * together with its fling.
     */
    private boolean scrolledUp;

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            scrolledUp = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        boolean up = scrolledUp;
        // Cleared before the early returns so an upward scroll never carries over into the next
        // gesture.
        scrolledUp = false;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (up || manager == null || manager.getChildCount() == 0) {
            return;
        }
        int lastVisible = manager.getPosition(manager.getChildAt(manager.getChildCount() - 1));
        // getItemCount counts adapter items. With 20 items, the callback fires when position 19 is
        // the last child laid out.
        if (lastVisible == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }
}
