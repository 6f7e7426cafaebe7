package cn.pririrex.www.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.manager.CustomLoadViewManager;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe: 下拉刷新Fragment 封装，SwipeRefreshActivity 的 Fragment 版本
 */

public abstract class SwipeRefreshFragment<T, K extends BaseMultiItemQuickAdapter> extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected K adapter;
    protected TextView mEmptyView;
    /**
     * True while a first-page request is in flight: its response replaces the list instead of
     * being appended.
     */
    protected boolean isFirst = true;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(getContentViewId());

        initRecyclerView();
        initAdapter();

        if (needGetFirstData()) {
            // Posted so it runs once the view is attached; measuring first lets the indicator show
            // before the first layout pass.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.measure(0, 0);
                    swipeRefreshLayout.setRefreshing(true);
                    getFirstData();
                }
            });
        }
    }

    protected boolean needGetFirstData() {
        return true;
    }

    protected int getContentViewId() {
        return R.layout.swipe_refresh_layout_recyclerview;
    }

    private void initRecyclerView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(getLayoutManager());
    }

    /**
     * BaseFragment only knows R.id.swipe_refresh_layout; here the list's own swipe layout takes
     * the listener instead of onRefresh (MainLotteryFragment sets one on its children).
     */
    @Override
    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Pull-to-refresh: reloads the first page. Load-more stays off until the response arrives.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        isFirst = true;
        getFirstCall().enqueue(callback);
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    protected void initAdapter() {
        adapter = getAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadViewManager());
        adapter.setEmptyView(R.layout.swipe_refresh_fragment_empty_view);
        mEmptyView = (TextView) adapter.getEmptyView().findViewById(R.id.EmptyHint);
    }

    public abstract K getAdapter();

    public abstract Call<T> getFirstCall();

    /**
     * Null means there is no further page.
     */
    public abstract Call<T> getNextCall();

    public void getFirstData() {
        adapter.setEnableLoadMore(false);
        isFirst = true;
        mEmptyView.setText(R.string.loading);
        getFirstCall().enqueue(callback);
    }

    public void setDividerSize(int dividerSize) {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(getResources().getColor(R.color.newDivider6)).size(dividerSize).build());
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until the page response arrives.
        swipeRefreshLayout.setEnabled(false);
        Call<T> nextCall = getNextCall();
        if (nextCall != null) {
            nextCall.enqueue(callback);
            isFirst = false;
        } else {
            adapter.loadMoreEnd(hideShowNoMoreView());
            resetSwipeLayout();
        }
    }

    private MyRetrofitCallback<T> callback = new MyRetrofitCallback<T>() {
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            super.onFailure(call, t);
            adapter.loadMoreFail();
            resetSwipeLayout();
            loadingError();
        }

        @Override
        protected void responseFail(Response<T> response) {
            super.responseFail(response);
            adapter.loadMoreFail();
            resetSwipeLayout();
            loadingError();
        }

        @Override
        protected void responseSuccessful(Response<T> response) {
            super.responseSuccessful(response);
            // Exceptions from the subclass are printed and the load-more row is marked failed.
            try {
                executeResponseData(response);
            } catch (Exception e) {
                e.printStackTrace();
                adapter.loadMoreFail();
            }
        }
    };

    private void executeResponseData(Response<T> response) throws Exception {
        resetSwipeLayout();
        if (isFirst) {
            // A first page clears the old items unless the subclass keeps them.
            if (!isSaveOldDatas()) {
                adapter.replaceData(new ArrayList<>());
            }
            // The hint reads "empty" only after 1000 ms, so it does not flash before the data.
            // setText(int) resolves through the view, so it is safe after the fragment detaches.
            mEmptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEmptyView.setText(R.string.load_empty);
                }
            }, 1000);
            if (needLoadMore(response)) adapter.setOnLoadMoreListener(this, recyclerView);
        }

        executeData(response, isFirst);

        if (needLoadMore(response)) {
            // A first page skips this, resetSwipeLayout has already re-enabled load-more.
            if (!isFirst) adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(hideShowNoMoreView());
        }
    }

    /**
     * True hides the "no more" row once the list has no further page.
     */
    protected boolean hideShowNoMoreView() {
        return false;
    }

    private void resetSwipeLayout() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        // Load-more is re-enabled only after a first-page result.
        if (isFirst) adapter.setEnableLoadMore(true);
    }

    private void loadingError() {
        mEmptyView.setText(R.string.load_failed);
        // Tapping the hint reloads the first page.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFirstData();
            }
        });
    }

    /**
     * True keeps the old items on a first page (the subclass merges or replaces them itself).
     */
    protected boolean isSaveOldDatas() {
        return false;
    }

    public abstract boolean needLoadMore(Response<T> response);

    public abstract void executeData(Response<T> response, boolean isGetFirst);
}
