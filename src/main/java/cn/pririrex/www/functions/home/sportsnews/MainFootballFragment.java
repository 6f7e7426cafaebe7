/*
 * Paged football news list built on SwipeRefreshFragment. It overrides that class's hooks for the
 * first and next requests, for handling each response and for deciding whether more pages exist.
 * The first page also fills a horizontal tab strip added as the list's header. Tapping a tab opens
 * FootballNewsDetailActivity with the tab's id and scrolls the strip to bring a neighbouring tab
 * into view. Later pages are requested with the id of the last article in the adapter, and a top
 * button, toggled by the adapter, scrolls back to the start.
 */
package cn.pririrex.www.functions.home.sportsnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.home.MainBallColumnsListModel;
import cn.pririrex.www.entities.home.TabCoinItemInfo;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.home.CoinRecyclerViewIndicatorAdapter;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainFootballFragment extends SwipeRefreshFragment<MainBallColumnsListModel,MainFootballFragmentAdapter> {


    /**
     * Scroll-to-top button; the adapter's listener shows and hides it, and a tap hides it again.
     */
    public ImageView topButton;
    private CoinRecyclerViewIndicatorAdapter tabAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_newslist;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        topButton = aQuery.id(R.id.top).getImageView();
        // A tap smooth-scrolls to position 0 and hides the button until the adapter shows it
        // again.
        topButton.setOnClickListener(v -> {
            recyclerView.smoothScrollToPosition(0);
            v.setVisibility(View.GONE);
        });
        adapter.setTopButtonVisibleListener(new TopButtonVisibleListener() {
            @Override
            public void showTopButton() {
                topButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideTopButton() {
                topButton.setVisibility(View.GONE);
            }
        });
        setHeadView();
    }

    /**
     * Builds the tab strip header with an empty tab adapter; executeData fills it from the first
     * page. tabRecyclerView is final because the click listener scrolls it.
     */
    private void setHeadView(){
        final Context context = recyclerView.getContext();
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_tab2,recyclerView,false);
        final RecyclerView tabRecyclerView = (RecyclerView) tabView.findViewById(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(tabRecyclerView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        tabAdapter = new CoinRecyclerViewIndicatorAdapter(new ArrayList<>());
        tabAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void OnItemClick(Object object, int selectedPosition) {
                try {
                    TabCoinItemInfo item = (TabCoinItemInfo)object;
                    // A failed cast or null item is caught and logged; the strip scrolling below
                    // still runs either way.
                    context.startActivity(new Intent(context, FootballNewsDetailActivity.class).putExtra("id",item.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // keep the neighbouring tab in view; scroll back when the tab strip is at its end
                if (tabAdapter.getItemCount() > 4) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) tabRecyclerView.getLayoutManager();
                    // With 8 tabs and position 7 visible, isEnd holds, so tapping tab 3 scrolls to
                    // tab 2 and tapping tab 0 or 1 scrolls to 0. When the end is not visible,
                    // tapping tab 3 scrolls to tab 4. With 4 or fewer tabs nothing scrolls.
                    boolean isEnd = linearLayoutManager.findLastVisibleItemPosition() == tabAdapter.getItemCount() - 1;
                    if (!isEnd) {
                        tabRecyclerView.smoothScrollToPosition(selectedPosition + 1);
                    } else {
                        tabRecyclerView.smoothScrollToPosition(selectedPosition > 1 ? selectedPosition - 1 : 0);
                    }
                }
            }
        });
        tabRecyclerView.setAdapter(tabAdapter);

        adapter.addHeaderView(tabView);
    }

    @Override
    public MainFootballFragmentAdapter getAdapter() {
        List<MultiItemEntity> list = new ArrayList<>();
        return new MainFootballFragmentAdapter(list,getContext());
    }

    @Override
    public Call<MainBallColumnsListModel> getFirstCall() {
        return VipcDataClient.getInstance().getCmsData().getMainFootballColumnsNewsFirst();
    }

    @Override
    public Call<MainBallColumnsListModel> getNextCall() {
        // The paging key is the id of the last article row, or an empty string if the adapter
        // holds none.
        return VipcDataClient.getInstance().getCmsData().getMainFootballColumnsNewsNext(adapter.getLastId());
    }

    @Override
    public void executeData(Response<MainBallColumnsListModel> response, boolean isGetFirst) {
        // Tabs are replaced only on the first page, while article items are appended for every
        // page.
        if (isGetFirst){
            tabAdapter.replaceData(response.body().getTabs());
        }
        ((MainFootballFragmentAdapter)adapter).addData(response.body().getItemList());
    }

    @Override
    public boolean needLoadMore(Response<MainBallColumnsListModel> response) {
        // More pages are expected only while the server reports a positive residue; a null
        // response stops paging.
        return response != null && response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
