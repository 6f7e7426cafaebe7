/*
 * Lists all columns from a single request with no paging: getNextCall returns null and
 * needLoadMore always returns false. On the first load a ViewDiver10DpEntity is added ahead of the
 * column items. ColumnsListActivityAdapter draws these items and makes each column row open its
 * detail screen.
 */
package cn.pririrex.www.functions.home.columns;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.pririrex.www.entities.ViewDiver10DpEntity;
import cn.pririrex.www.entities.home.ColumnsListItemInfo;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;

import com.app.vipc.R;

import data.VipcDataClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 专栏 -> 专栏分类
 */
public class ColumnsListActivity extends SwipeRefreshActivity<ArrayList<ColumnsListItemInfo>,ColumnsListActivityAdapter> {
    @Override
    protected int getContentViewId() {
        // Uses the same layout as ColumnsDetailActivity.
        return R.layout.activity_columns_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.newAppName),null,0,true,R.id.root);
    }

    @Override
    public ColumnsListActivityAdapter getAdapter() {
        return new ColumnsListActivityAdapter(new ArrayList<>());
    }

    @Override
    public Call<ArrayList<ColumnsListItemInfo>> getFirstCall() {
        return VipcDataClient.getInstance().getCmsData().getColumnsList();
    }

    @Override
    public Call<ArrayList<ColumnsListItemInfo>> getNextCall() {
        return null;
    }

    @Override
    public void executeData(Response<ArrayList<ColumnsListItemInfo>> response,boolean isGetFirst) {
        // The divider is added only on the first load, ahead of the first batch of columns.
        if(isFirst){
            ((ColumnsListActivityAdapter)adapter).addData(new ViewDiver10DpEntity());
        }
        ((ColumnsListActivityAdapter)adapter).addData(response.body());
    }

    @Override
    public boolean needLoadMore(Response<ArrayList<ColumnsListItemInfo>> response) {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return  new LinearLayoutManager(getApplicationContext());
    }
}
