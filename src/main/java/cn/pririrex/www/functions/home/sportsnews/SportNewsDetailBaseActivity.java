/*
 * A base screen for the detail list of one sport column, identified by the "id" extra of its
 * intent. It pages through SportNewsDetailActivityAdapter, requesting the first page by id and
 * later pages by id plus the last article id. The toolbar starts transparent and its background
 * fades in as the list scrolls down. Subclasses supply the sport type for the header and the
 * toolbar color.
 */
package cn.pririrex.www.functions.home.sportsnews;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.pririrex.www.entities.home.SportNewsDetailsModel;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import data.VipcDataClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public abstract class SportNewsDetailBaseActivity extends SwipeRefreshActivity<SportNewsDetailsModel, SportNewsDetailActivityAdapter> {

    private String id = "";
    /**
     * Running sum of vertical scroll since the last first page, in pixels.
     */
    private int mDistance = 0;
    /**
     * Last alpha applied to the toolbar background, kept within 0 to 255.
     */
    private int currentAlpha = 0;
    private View toolbarRoot;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_columns_detail;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs extras with an "id" string; every request below is keyed by it.
        id = getIntent().getExtras().getString("id");
        setTransparentStatusBar(R.id.root);
        toolbarRoot = findViewById(R.id.toolbarRoot);
        // This background drawable is the one whose alpha the scroll listener changes.
        toolbarRoot.setBackgroundColor(getResources().getColor(getToolbarBgResId()));
        Toolbar toolbar = (Toolbar) toolbarRoot.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //dy:recyclerView内部的竖直滚动距离
                mDistance += dy;

                // The alpha follows the scrolled distance and is capped at 255. Scrolling 100 then
                // 100 gives alpha 200. At 300 the second branch sets it to 255 once, and further
                // scrolling changes nothing. Scrolling back to 200 passes the first branch again,
                // since currentAlpha 255 is not above 255, and the alpha returns to 200.
                if (currentAlpha <= 255 && mDistance <= 255) {
                    toolbarRoot.getBackground().setAlpha(mDistance);//设置toolbar的透明度
                    currentAlpha = mDistance;
                } else if (currentAlpha < 255 && mDistance > 255) {
                    toolbarRoot.getBackground().setAlpha(255);//设置toolbar的透明度
                    currentAlpha = 255;
                } else if (currentAlpha > 255 && mDistance < 255) {
                    toolbarRoot.getBackground().setAlpha(mDistance);//设置toolbar的透明度
                    currentAlpha = mDistance;
                }
            }


        });

    }

    @Override
    public SportNewsDetailActivityAdapter getAdapter() {
        return new SportNewsDetailActivityAdapter(new ArrayList<MultiItemEntity>(),getSportsType());
    }

    @Override
    public Call<SportNewsDetailsModel> getFirstCall() {
        return VipcDataClient.getInstance().getCmsData().getSportNewssDetailsFirst(id);
    }

    @Override
    public Call<SportNewsDetailsModel> getNextCall() {
        return VipcDataClient.getInstance().getCmsData().getSportNewsDetailsNext(id, adapter.getLastId());
    }

    @Override
    public void executeData(Response<SportNewsDetailsModel> response, boolean isGetFirst) {
        // The list jumps back to the top, so the distance and alpha start again from zero to keep
        // the fade in step.
        if (isGetFirst) {
            //滚动位置初始化
            mDistance = 0;
            currentAlpha = 0;
            recyclerView.scrollToPosition(0);
            toolbarRoot.getBackground().setAlpha(0);
            // A first page carries its rows in itemList, and later pages carry them in nextList.
            adapter.addData(response.body().getItemList());
        } else {
            adapter.addData(response.body().getNextList());
        }
    }


    @Override
    public boolean needLoadMore(Response<SportNewsDetailsModel> response) {
        // Paging continues while the server reports items remaining; a null response stops it.
        return response != null && response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }

    /**
     * Passed to the adapter, where FOOTBALL selects the football header background.
     */
    public abstract int getSportsType();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the way out the toolbar root takes the NewRedTheme color as its background instead of
        // the subclass color.
        toolbarRoot.setBackgroundResource(R.color.NewRedTheme);
    }

    /**
     * A color resource id, read through getColor in onCreate.
     */
    protected abstract int getToolbarBgResId();
}
