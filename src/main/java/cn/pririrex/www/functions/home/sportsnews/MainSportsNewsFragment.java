/*
 * Shows a list of sports news under a horizontal strip of category tabs. Creating the view fetches
 * the tabs, and their arrival requests the first page of news. Picking a tab stores its category,
 * scrolls the strip and reloads the first page. The list requests and paging calls go to the index
 * endpoints while the category is blank, and to the category endpoints otherwise. Each following
 * page is keyed by the id the list adapter reports as its last.
 */
package cn.pririrex.www.functions.home.sportsnews;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.entities.MainSportNewsInfo;
import cn.pririrex.www.entities.SportTabs;
import cn.pririrex.www.entities.TabItemEntity;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.home.RecyclerViewIndicatorAdapter;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.StringUtils;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainSportsNewsFragment extends SwipeRefreshFragment<MainSportNewsInfo,
        MainSportsNewsAdapter> {
    private RecyclerViewIndicatorAdapter tabAdapter;
    /**
     * Blank means the unfiltered index feed; it is set only by a tab click.
     */
    private String category = "";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_sports_news;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        final RecyclerView tabRecyclerView = (RecyclerView) aQuery.id(R.id.tabRecyclerView).getView();
        tabRecyclerView.setBackgroundResource(R.color.White);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(tabRecyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new RecyclerViewIndicatorAdapter();
        tabAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void OnItemClick(Object object, int selectedPosition) {
                // Reads the category before getFirstData below, because getFirstCall builds its
                // request from this field.
                category = ((TabItemEntity) object).getCategory();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) tabRecyclerView.getLayoutManager();
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                boolean isReverse = false;
                // The strip counts as scrolled to its end when the last visible tab is the final
                // one.
                if (lastItemPosition == tabAdapter.getItemCount() - 1)
                    isReverse = true;//向右滑动
                else
                    isReverse = false;
                // At the end of the strip it scrolls to the tab before the selected one, else to
                // the tab after it, so a neighbour stays in view. For example, with 8 tabs, the
                // last visible at position 7 and tab 5 selected, it scrolls to 4; selecting tab 1
                // or 0 there scrolls to 0.
                if (!isReverse)//向左滑动
                    tabRecyclerView.smoothScrollToPosition(selectedPosition + 1);
                else
                    tabRecyclerView.smoothScrollToPosition((selectedPosition > 1) ? selectedPosition - 1 : 0);
                getFirstData();
            }
        });
        tabRecyclerView.setAdapter(tabAdapter);

        // The first news page is requested only from this callback, once the tabs exist to filter
        // by.
        VipcDataClient.getInstance().getMainData().getSportTabs().enqueue(new MyRetrofitCallback<SportTabs>() {
            @Override
            protected void responseSuccessful(Response<SportTabs> response) {
                super.responseSuccessful(response);
                tabAdapter.setDataList(response.body().getTabs());
                getFirstData();
            }
        });
    }

    @Override
    public MainSportsNewsAdapter getAdapter() {
        List<MultiItemEntity> list = new ArrayList<>();
        return new MainSportsNewsAdapter(list, getActivity(), recyclerView);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads only the tabs; unlike the callback in onCreateView, this one does not call
        // getFirstData itself.
        VipcDataClient.getInstance().getMainData().getSportTabs().enqueue(new MyRetrofitCallback<SportTabs>() {
            @Override
            protected void responseSuccessful(Response<SportTabs> response) {
                super.responseSuccessful(response);
                tabAdapter.setDataList(response.body().getTabs());
            }
        });
    }

    @Override
    public Call<MainSportNewsInfo> getFirstCall() {
        // A category is sent with a leading dot, so "nba" is requested as ".nba".
        return StringUtils.isBlank(category) ? VipcDataClient.getInstance().getMainData().getMainSportsNewsIndex()
                : VipcDataClient.getInstance().getMainData().getMainSportsNews("." + category);
    }

    @Override
    public Call<MainSportNewsInfo> getNextCall() {
        // The last article id in the adapter is the paging cursor, so the next page continues
        // after it.
        String id = ((MainSportsNewsAdapter) recyclerView.getAdapter()).getLastId();
        return StringUtils.isBlank(category) ? VipcDataClient.getInstance().getMainData().getMainSportsNewsIndexNext(id)
                : VipcDataClient.getInstance().getMainData().getMainSportsNewsNext("." + category, id);
    }

    @Override
    public void executeData(Response<MainSportNewsInfo> response, boolean isGetFirst) {
        // A first page returns the list to the top before its items are added.
        if (isGetFirst)
            recyclerView.scrollToPosition(0);
        ((MainSportsNewsAdapter) adapter).addData(response.body().getItemList());
    }

    @Override
    public boolean needLoadMore(Response<MainSportNewsInfo> response) {
        // Paging goes on while the server reports items remaining; a null response stops it.
        return response != null && response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected boolean needGetFirstData() {
        // Returns false because the tab callbacks in onCreateView call getFirstData themselves.
        return false;
    }
}
