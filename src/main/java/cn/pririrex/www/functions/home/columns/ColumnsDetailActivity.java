/*
 * Shows one column's detail list through SwipeRefreshActivity. The first call loads the column
 * whose id arrives in the launching Intent, and each next call pages on from the id that
 * ColumnsDetailActivityAdapter.getLastId finds. The toolbar background fades in as the list
 * scrolls, from fully clear at the top to fully opaque after 255 pixels, and a first load resets
 * this fade. More pages are loaded while the response reports a positive residue.
 */
package cn.pririrex.www.functions.home.columns;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.pririrex.www.entities.home.ColumnsDetailsModel;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;

import com.app.vipc.R;

import data.VipcDataClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ColumnsDetailActivity extends SwipeRefreshActivity<ColumnsDetailsModel,ColumnsDetailActivityAdapter> {
    /**
     * The column id used by both calls, read from the "id" extra that ColumnsListActivityAdapter
     * puts in when an item is tapped.
     */
    private String id = "";
    private View toolbarRoot;

    /**
     * Running total of vertical scroll in pixels since the last first load; it also serves as the
     * toolbar alpha while it stays between 0 and 255.
     */
    private int mDistance=0;
    private int currentAlpha = 0;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_columns_detail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry extras that include an "id" string.
        id = getIntent().getExtras().getString("id");

        setTransparentStatusBar(R.id.root);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_btn);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarRoot = findViewById(R.id.toolbarRoot);
        toolbarRoot.setBackgroundResource(getToolbarBgResId());
        // Starts fully transparent, so the toolbar background only shows once the list is
        // scrolled.
        toolbarRoot.getBackground().setAlpha(0);

        //根据滑动的距离调整标题栏背景透明度
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 100 then 200 pixels makes mDistance 100, so alpha is 100
                // through the first branch, then 300, so the second branch caps alpha at 255;
                // scrolling back up 150 brings it to 150, and the first branch applies that value
                // again.
                mDistance+=dy;
                if(currentAlpha<=255 && mDistance<=255){
                    toolbarRoot.getBackground().setAlpha(mDistance);
                    currentAlpha=mDistance;
                }else if(currentAlpha<255 && mDistance>255){
                    toolbarRoot.getBackground().setAlpha(255);
                    currentAlpha=255;
                }else if(currentAlpha>255 && mDistance<255){
                    toolbarRoot.getBackground().setAlpha(mDistance);
                    currentAlpha=mDistance;
                }

            }
        });
    }
    @Override
    public ColumnsDetailActivityAdapter getAdapter() {
        return new ColumnsDetailActivityAdapter(new ArrayList<>(),getApplicationContext());
    }
    @Override
    public Call<ColumnsDetailsModel> getFirstCall() {
        return VipcDataClient.getInstance().getCmsData().getColumnsDetailsFirst(id);
    }
    @Override
    public Call<ColumnsDetailsModel> getNextCall() {
        // The paging cursor is the last article id in the adapter, or an empty string if no
        // article has been added yet.
        return VipcDataClient.getInstance().getCmsData().getColumnsDetailsNext(id,adapter.getLastId());
    }

    @Override
    public void executeData(Response<ColumnsDetailsModel> response,boolean isFirst) {
        if(isFirst){
            // The fade is reset together with the scroll position, so the toolbar is clear again
            // when a refresh goes back to the top.
            mDistance=0;
            currentAlpha=0;
            recyclerView.scrollToPosition(0);
            toolbarRoot.getBackground().setAlpha(0);
            ((ColumnsDetailActivityAdapter)adapter).addData(response.body().getItemList());
        }else{
            ((ColumnsDetailActivityAdapter)adapter).addData(response.body().getNextList());
        }
    }

    @Override
    public boolean needLoadMore(Response<ColumnsDetailsModel> response) {
        // A null response gives false, and a residue of 0 or less stops further paging.
        return response != null && response.body().getResidue()>0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return  new LinearLayoutManager(getApplicationContext());
    }
    /**
     * Colour drawn behind the toolbar root, whose alpha the scroll listener controls.
     */
    private int getToolbarBgResId(){
        return R.color.circlLotteryBg;
    }
}
