/*
 * Shows a vertical list of column articles beneath a header that holds a four-wide grid of column
 * tabs. The first-page response fills both the tab grid and the list. Later pages are requested
 * with the id of the last article already in the adapter, and paging continues while the response
 * reports a positive residue. A scroll-to-top button is shown or hidden by the adapter through a
 * listener, and it hides itself after scrolling the list back to the start. Tapping a tab with a
 * blank id opens the full column list; any other tab opens the detail screen for its id.
 */
package cn.pririrex.www.functions.home.columns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.home.ColumnsListItemInfo;
import cn.pririrex.www.entities.home.MainColumnsListModel;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.home.CoinRecyclerViewIndicatorAdapter;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.StringUtils;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainColumnsFragment extends SwipeRefreshFragment<MainColumnsListModel, MainColumnsFragmentAdapter> {

    /**
     * Found in onCreateView; its visibility is driven both by its own click handler and by the
     * adapter's listener callbacks.
     */
    private ImageView topButton;
    /**
     * Created in setHeadView, so executeData depends on onCreateView having run before the first
     * response arrives.
     */
    private CoinRecyclerViewIndicatorAdapter tabAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_newslist;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        topButton = (ImageView) aQuery.id(R.id.top).getView();
        topButton.setOnClickListener(view -> {
            // Scrolls back to the first row and hides the button at once, without waiting for the
            // scroll to finish.
            recyclerView.smoothScrollToPosition(0);
            view.setVisibility(View.GONE);
        });

        // The adapter must already exist when super.onCreateView returns; these callbacks let it
        // toggle the button without holding a reference to the fragment's views.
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

        // Runs after the adapter exists, because the header is attached to that adapter.
        setHeadView();

    }
    private void setHeadView() {
        final Context context = recyclerView.getContext();

        // Passing recyclerView with attachToRoot false gives the header the list's layout params
        // without adding it as a direct child; the adapter places it as a header instead.
        View view= LayoutInflater.from(context).inflate(R.layout.item_horizontal_tab3, recyclerView, false);

        RecyclerView tabRecyclerView = (RecyclerView) view.findViewById(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new GridLayoutManager(tabRecyclerView.getContext(), 4));
        // Applies 9dp of vertical padding, converted to pixels for the current screen density.
        tabRecyclerView.setPadding(0, Common.dip2px(context, 9), 0, Common.dip2px(context, 9));
        // Starts empty; the tabs are filled from the first-page response in executeData.
        tabAdapter = new CoinRecyclerViewIndicatorAdapter(new ArrayList<>());
        tabAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void OnItemClick(Object object, int position) {
                // A failed cast or a failed activity start is caught and logged, so a bad tab only
                // ignores the click.
                try {
                    ColumnsListItemInfo itemInfo= (ColumnsListItemInfo) object;
                    // A blank id marks the "more columns" entry rather than a real column.
                    if (StringUtils.isBlank(itemInfo.getId())){
                        //更多专栏
                        context.startActivity(new Intent(context,ColumnsListActivity.class));
                    }else {
                        //专栏详情页
                        context.startActivity(new Intent(context,ColumnsDetailActivity.class).putExtra("id",itemInfo.getId()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tabRecyclerView.setAdapter(tabAdapter);
        adapter.addHeaderView(view);

    }

    @Override
    public MainColumnsFragmentAdapter getAdapter() {
        // The adapter starts with an empty list and receives items only through executeData.
        List<MultiItemEntity> tempList = new ArrayList<>();
        return new MainColumnsFragmentAdapter(tempList, getContext());
    }

    @Override
    public Call<MainColumnsListModel> getFirstCall() {
        return VipcDataClient.getInstance().getCmsData().getMainColumnsNewsFirst();
    }

    @Override
    public Call<MainColumnsListModel> getNextCall() {
        // The cursor is the id of the last article row, or "" if no article has been loaded yet.
        return VipcDataClient.getInstance().getCmsData().getMainColumnsNewsNext(adapter.getLastId());
    }

    @Override
    public void executeData(Response<MainColumnsListModel> response, boolean isGetFirst) {
        // Tabs are replaced only on a first-page load, so a refresh swaps in fresh tabs and later
        // pages leave the grid alone.
        if (isGetFirst){
            tabAdapter.replaceData(response.body().getTabs4Columns());
        }
        adapter.addData(response.body().getItemList( isGetFirst));//转化所需数据
    }

    @Override
    public boolean needLoadMore(Response<MainColumnsListModel> response) {
        // A null response stops paging; otherwise loading more continues only while residue is
        // above zero, so residue 0 ends the list.
        return response!=null && response.body().getResidue()>0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

}
