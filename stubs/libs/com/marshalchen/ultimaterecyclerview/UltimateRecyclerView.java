// Stand-in for UltimateRecyclerView's API, written from the app's calls (not the library).
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.ui.VerticalSwipeRefreshLayout;

/**
 * A RecyclerView inside a VerticalSwipeRefreshLayout, with an empty view on top that shows while
 * the adapter is null or has no items, and a load-more callback fired when the list is scrolled
 * down to its last row.
 */
public class UltimateRecyclerView extends FrameLayout {

    private final VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mEmptyView;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;

    // 数据变化说明上一次加载更多已结束，同时刷新空视图
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout = new VerticalSwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setEnabled(false);
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setText("暂无内容，点击重新加载");
        // The app's click handler compares the id with R.id.emptyLayout, which the library's
        // layout defines; look it up by name so the stand-in needs no resource of its own.
        int emptyId = getResources().getIdentifier("emptyLayout", "id", context.getPackageName());
        if (emptyId != 0) {
            mEmptyView.setId(emptyId);
        }
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore(dy);
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        onDataChanged();
    }

    public void enableDefaultSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setEmptyViewOnclickListener(View.OnClickListener listener) {
        mEmptyView.setOnClickListener(listener);
    }

    public void enableLoadmore() {
        mLoadMoreEnabled = true;
        mLoadingMore = false;
    }

    public void disableLoadmore() {
        mLoadMoreEnabled = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private void onDataChanged() {
        mLoadingMore = false;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        mEmptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    private void checkLoadMore(int dy) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!mLoadMoreEnabled || mLoadingMore || mOnLoadMoreListener == null || dy <= 0
                || manager == null || adapter == null || manager.getChildCount() == 0) {
            return;
        }
        int lastVisible = manager.getPosition(manager.getChildAt(manager.getChildCount() - 1));
        int itemsCount = adapter.getItemCount();
        if (lastVisible >= itemsCount - 1) {
            mLoadingMore = true;
            mOnLoadMoreListener.loadMore(itemsCount, lastVisible);
        }
    }

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }
}
