/*
 * Shows a paged, pull-to-refresh list of news for one id passed in the launching Intent. The
 * SwipeRefreshActivity base drives loading by asking this class for the first and next Retrofit
 * calls. Each response goes to executeData, and needLoadMore decides whether paging continues. The
 * category extra picks between the category-news and lottery-news endpoints, and the adapter's
 * getLastId supplies the cursor for each next page.
 */
package cn.pririrex.www.functions.home.lottery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import cn.pririrex.www.entities.DigitLotteryInfo;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;

import com.app.vipc.R;

import data.VipcDataClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class NumberLotteryListActivity extends SwipeRefreshActivity<DigitLotteryInfo, NumberLotteryListAdapter> {
    private String id;
    private String category;
    /**
     * A category extra equal to this value sends both calls to the category-news endpoints; any
     * other value, including the empty default, uses the lottery-news ones.
     */
    public final String poetry = "poetry";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_number_lottery_list;
    }

    @Override
    public NumberLotteryListAdapter getAdapter() {
        return new NumberLotteryListAdapter(new ArrayList<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry extras; id and category fall back to empty strings when
        // those keys are missing.
        id = getIntent().getExtras().getString("id","");
        category = getIntent().getExtras().getString("category","");
        Toolbar toolbar = initToolbar(getIntent().getExtras().getString("name", "唯彩看球"), null, 0, false, R.id.root);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_btn);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public Call<DigitLotteryInfo> getFirstCall() {
        return poetry.equals(category) ? VipcDataClient.getInstance().getMainData().getCategoryNewsFirst(id) : VipcDataClient.getInstance().getMainData().getLotteryNewsFirst(id);
    }

    @Override
    public Call<DigitLotteryInfo> getNextCall() {
        // The id of the last item already in the adapter is sent as the paging cursor, so each
        // next call continues after what is shown.
        return poetry.equals(category) ? VipcDataClient.getInstance().getMainData().getCategoryNewsNext(id,adapter.getLastId()) : VipcDataClient.getInstance().getMainData().getLotteryNewsNext(id,adapter.getLastId());
    }

    @Override
    public void executeData(Response<DigitLotteryInfo> response, boolean isGetFirst) {
        // Both first and next pages are appended through addData; isGetFirst is not consulted
        // here.
        adapter.addData(response.body().getNewItemList2());
    }

    @Override
    public boolean needLoadMore(Response<DigitLotteryInfo> response) {
        // Paging continues only while the server reports a residue above zero; a null response
        // stops it.
        return response !=null && response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }


}
