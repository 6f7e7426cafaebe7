/*
 * Search start page built on the base list. It removes the divider, disables pull-to-refresh and
 * load-more, and fetches search info once. The result becomes a SearchRecyclerViewAdapter that
 * holds the server list plus saved history. readHistory reads a saved string for each key in
 * MainSearchActivity.KEYS and skips those that return null. It also copies the list into the host
 * activity's intent under "keys". updateHistory pushes a fresh history into the current adapter.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;

import cn.pririrex.www.activities.MainSearchActivity;
import cn.pririrex.www.adapters.SearchRecyclerViewAdapter;
import cn.pririrex.www.entities.SearchInfo;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.R;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends RecyclerViewBaseFragment {
  @Override protected void onCreateView(Bundle savedInstanceState) {
    super.onCreateView(savedInstanceState);
    // Removes the divider that super.onCreateView just added.
    recyclerView.removeItemDecoration(decoration);
    mSwipeRefreshLayout.setEnabled(false);
    setLoadMore(false);
    // The data is fetched only here. With refresh and paging off, nothing else triggers another
    // load.
    getFirstPageData(true);
  }

  @Override public int getLayout() {
    return R.layout.fragment_recycler_view_base;
  }

  @Override public void getFirstPageData(boolean b) {
    VipcDataClient.getInstance()
        .getMainData()
        .getSearchInfo()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<SearchInfo>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            CircleCommonMethod.toastError(e);
          }

          @Override public void onNext(SearchInfo searchInfo) {
            // Each result installs a new adapter, replacing any earlier one.
            recyclerView.setAdapter(new SearchRecyclerViewAdapter(searchInfo.getList(),readHistory()));
          }
        });
  }

  /**
   * Left empty, because load-more is switched off in onCreateView.
   */
  @Override public void getNextPageData(boolean b) {
  }
  public void updateHistory(){
    // Does nothing until the first result has set the adapter.
    if (recyclerView.getAdapter() instanceof SearchRecyclerViewAdapter) {
      SearchRecyclerViewAdapter adapter = (SearchRecyclerViewAdapter) recyclerView.getAdapter();
      adapter.setHistory(readHistory());
    }
  }

  List<String> readHistory(){
    List<String> list = new ArrayList<>(5);
    for (int i = 0; i < MainSearchActivity.KEYS.length; i++) {
      String key = PreferencesUtils.getString(getApplicationContext(), MainSearchActivity.KEYS[i]);
      if (key != null) {
        list.add(key);
      }
    }
    if (getActivity() != null) {
      Bundle bundle = new Bundle();
      // The cast holds because the list was created as an ArrayList. The intent extra is refreshed
      // on every read.
      bundle.putStringArrayList("keys", (ArrayList<String>) list);
      getActivity().getIntent().putExtra("keys", bundle);
    }
    return list;
  }
}
