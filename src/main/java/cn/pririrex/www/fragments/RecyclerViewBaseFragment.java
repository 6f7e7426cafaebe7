/*
 * Base for list screens. It inflates the subclass layout, finds R.id.recyclerView, gives it a
 * vertical linear layout and a divider, and routes pull-to-refresh to getFirstPageData and
 * scrolling near the end to getNextPageData. It also listens on RxBus for RecyclerViewScrollToZero
 * events to jump back to the top, and drops that subscription in onDestroyView. Subclasses supply
 * the layout and both page loaders, and stop paging through setLoadMore or residue.
 */
package cn.pririrex.www.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.event.RecyclerViewScrollToZero;
import cn.pririrex.www.event.RxBus;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.views.OnRecyclerLoadMoreListener;

import com.app.vipc.R;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import rx.Subscription;

public abstract class RecyclerViewBaseFragment extends BaseFragment {
  protected ViewDataBinding viewDataBinding;
  protected RecyclerView recyclerView;
  protected HorizontalDividerItemDecoration decoration;
  /**
   * recyclerview是否可以load more
   */
  private boolean isLoadMore = true;

  /**
   * Given in dp and converted to pixels by Common.dip2px when the divider is built. A subclass
   * must change it before super.onCreateView runs for it to have any effect.
   */
  protected double dividerSize = 8.0;
  /**
   * Load-more calls getNextPageData only while this is above zero and isLoadMore is true.
   */
  protected int residue = 1;

  private Subscription scrollToZeroSubscription;

  @Override public void onRefresh() {
    super.onRefresh();
    // Passing null selects the Object overload, because a boolean cannot be null. That overload
    // then calls getFirstPageData(true).
    getFirstPageData(null);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public void getFirstPageData(Object obj) {
    getFirstPageData(true);
  }

  @Override protected void onCreateView(Bundle savedInstanceState) {
    super.onCreateView(savedInstanceState);
    viewDataBinding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
    View view;
    // When data binding gives no binding, the same layout is inflated the plain way and
    // viewDataBinding stays null.
    if (viewDataBinding == null) {
      view = inflater.inflate(getLayout(), container, false);
    } else {
      view = viewDataBinding.getRoot();
    }
    setContentView(view);
    // The layout must contain a RecyclerView with the id recyclerView, or the cast and the calls
    // below fail.
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    Context context = view.getContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    decoration = new HorizontalDividerItemDecoration.Builder(getApplicationContext()).color(
        getApplicationContext().getResources().getColor(R.color.newDivider3))
        .size( Common.dip2px(MyApplication.context ,dividerSize)).build();
    recyclerView.addItemDecoration(decoration);
    recyclerView.addOnScrollListener(new OnRecyclerLoadMoreListener() {
      @Override public void onLoadMore() {
         if (isLoadMore && residue > 0) getNextPageData(true);
      }
    });

    // Every bus event arrives here and is filtered by type. Only RecyclerViewScrollToZero moves
    // the list, to position 0.
    scrollToZeroSubscription = RxBus.getDefault().toObservable().subscribe(event -> {
      if (event instanceof RecyclerViewScrollToZero) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(0);
      }
    });
  }

  @Override public void onDestroyView() {
    // Unsubscribing stops the bus from reaching this fragment's recyclerView after its view is
    // gone. Clearing the field keeps a second call harmless.
    if (scrollToZeroSubscription != null) {
      scrollToZeroSubscription.unsubscribe();
      scrollToZeroSubscription = null;
    }
    super.onDestroyView();
  }

  //返回resource_id
  public abstract int getLayout();

  public abstract void getNextPageData(boolean init);

  public abstract void getFirstPageData(boolean init);

  /**
   * recyclerview 是否没有数据
   */
  public boolean isRecyclerViewEmpty() {
    // A list with no adapter yet counts as empty.
    return recyclerView.getAdapter() == null
        || recyclerView.getAdapter().getItemCount() == 0;
  }

  public void setLoadMore(boolean canLoadMore) {
    this.isLoadMore = canLoadMore;
  }

  public boolean isLoadMore() {
    return this.isLoadMore;
  }

  public void setDataRefreshing(boolean refreshing) {
    if (recyclerView != null) {
      // Posting queues the change on the recycler view's message queue. Nothing happens if the
      // view has not been created yet.
      recyclerView.post(() -> mSwipeRefreshLayout.setRefreshing(refreshing));
    }
  }
}
