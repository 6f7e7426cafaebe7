/*
 * Base activity for a pull-to-refresh list with paged "load more". Subclasses supply the adapter,
 * layout manager and the first-page and next-page calls. Both calls feed one shared callback. The
 * isFirst flag decides whether the result replaces the list or appends to it. onCreate binds views
 * before the adapter, then starts the first load.
 */
package cn.pririrex.www.functions.base_abstract_utils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.activities.BaseActivity;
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
 * Describe: 下拉刷新Activity 封装
 */

public abstract class SwipeRefreshActivity<T,K extends BaseMultiItemQuickAdapter> extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected K adapter;
    protected TextView mEmptyView;
    /**
     * True while the pending request is a first-page load; set by refresh and getFirstData,
     * cleared when a next-page call is enqueued.
     */
    protected boolean isFirst = true;
    /**
     * Once closeRefresh runs, resetSwipeLayout stops re-enabling the pull gesture.
     */
    protected boolean isCloseRefresh = false;
    /**
     * Optional progress dialog, dismissed on every outcome of the shared callback.
     */
    protected ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());

        // initRecyclerView must run first because initAdapter binds to recyclerView.
        initRecyclerView();
        initAdapter();

        if (needGetFirstData()){
            // Posted so the first load starts after the view is attached; the layout is measured
            // first so the refresh spinner can show before the normal layout pass.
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

    protected boolean needGetFirstData(){
        return true;
    }

    protected int getContentViewId() {
        return R.layout.swipe_refresh_layout_recyclerview;
    }

    protected void initRecyclerView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load more is paused during a refresh so a page request cannot overlap;
                // resetSwipeLayout turns it back on after the first page returns.
                adapter.setEnableLoadMore(false);
                isFirst = true;
                getFirstCall().enqueue(callback);
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(getLayoutManager());
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    protected void initAdapter() {
        adapter = getAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadViewManager());
        adapter.setEmptyView(R.layout.swipe_refresh_fragment_empty_view);
        // mEmptyView is the text inside the empty view, reused for the loading, empty and failed
        // messages.
        mEmptyView = adapter.getEmptyView().findViewById(R.id.EmptyHint);
    }

    public abstract K getAdapter();

    public abstract Call<T> getFirstCall();

    public abstract Call<T> getNextCall();

    /**
     * Also used as the retry action set up by loadingError.
     */
    public void getFirstData(){
        adapter.setEnableLoadMore(false);
        isFirst = true;
        mEmptyView.setText(getString(R.string.loading));
        getFirstCall().enqueue(callback);
    }

    public void setDividerSize(int dividerSize){
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(getResources().getColor(R.color.newDivider6)).size(dividerSize).build());
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads and re-enabled by resetSwipeLayout.
        swipeRefreshLayout.setEnabled(false);
        if(getNextCall() != null) {
            getNextCall().enqueue(callback);
            isFirst = false;
        }else{
            adapter.loadMoreEnd(hideNoMoreView());
            resetSwipeLayout();
        }
    }

    /**
     * Shared by first-page and next-page requests; both failure paths end the load-more footer as
     * failed, stop the spinner and show a tappable retry message.
     */
    private MyRetrofitCallback<T> callback = new MyRetrofitCallback<T>() {
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            super.onFailure(call, t);
            if (dialog != null) dialog.dismiss();
            adapter.loadMoreFail();
            resetSwipeLayout();
            loadingError();
        }

        @Override
        protected void responseFail(Response<T> response) {
            super.responseFail(response);
            if (dialog != null) dialog.dismiss();
            adapter.loadMoreFail();
            resetSwipeLayout();
            loadingError();
        }

        @Override
        protected void responseSuccessful(Response<T> response) {
            super.responseSuccessful(response);
            if (dialog != null) dialog.dismiss();

            // Any exception while applying the data is only printed, so the list keeps its
            // previous state.
            try {
                executeResponseData(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void executeResponseData(Response<T> response)throws Exception {
        resetSwipeLayout();
        if (isFirst) {
            // Subclasses that merge two sources keep existing rows instead of clearing them.
            if(!dataComesFromTwoApi()) {
                adapter.replaceData(new ArrayList<>());
            }
            // The empty-list text switches to the "empty" message after one second.
            mEmptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEmptyView.setText(getString(R.string.load_empty));
                }
            }, 1000);
            // Re-attaches the load-more listener on a fresh first page, which matters after
            // closeLoadMore removed it.
            if (needLoadMore(response)) adapter.setOnLoadMoreListener(this, recyclerView);
        }

        executeData(response, isFirst);

        // For a next page the footer is marked complete; when needLoadMore is false the footer
        // shows the end state, hidden if hideNoMoreView returns true.
        if (needLoadMore(response)) {
            if (!isFirst) adapter.loadMoreComplete();
        }else{
            adapter.loadMoreEnd(hideNoMoreView());
        }
    }

    protected boolean hideNoMoreView(){
        return false;
    }

    private void resetSwipeLayout() {
        if (!isCloseRefresh) swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        // Load more is re-enabled only after a first-page request, the only path that disabled it.
        if (isFirst) adapter.setEnableLoadMore(true);
    }

    public void setDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void loadingError() {
        mEmptyView.setText(getString(R.string.load_failed));

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFirstData();
            }
        });
    }

    protected boolean dataComesFromTwoApi(){
        return false;
    }

    protected void closeRefresh(){
        isCloseRefresh = true;
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(null);
    }

    protected void closeLoadMore(){
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null,recyclerView);
    }

    public abstract boolean needLoadMore(Response<T> response);

    public abstract void executeData(Response<T> response,boolean isFirst);
}
