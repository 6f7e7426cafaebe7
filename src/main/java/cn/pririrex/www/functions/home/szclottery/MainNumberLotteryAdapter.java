/*
 * Shows a list of news items of view type -11 in the recommend layout and fills each one through
 * CommonFragmentViewTools.executeImageNews. While binding, it tells an optional listener to show
 * the top button when position 20 is bound and to hide it when position 6 is bound. getLastId
 * gives the paging cursor that the fragment sends with its next-page requests.
 */
package cn.pririrex.www.functions.home.szclottery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.NewsArticleEntity;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MainNumberLotteryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private TopButtonVisibleListener topButtonVisibleListener;

    public MainNumberLotteryAdapter(List<MultiItemEntity> data, Context context, RecyclerView rv) {
        super(data);
        // Maps type -11 to its layout so the base adapter can inflate rows for items that report
        // this type.
        addItemType(-11, R.layout.item_reccommend_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case -11:
                CommonFragmentViewTools.executeImageNews(helper, (NewsArticleEntity) item);
                break;
        }
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case -11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reccommend_layout, parent, false);
                break;
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Positions 20 and 6 form a band. Scrolling down to 20 shows the button, and scrolling
        // back up to 6 hides it. Between them the button keeps its last state.
        if (position == 20 && topButtonVisibleListener != null) {
            topButtonVisibleListener.showTopButton();
        }
        if (position == 6 && topButtonVisibleListener != null) {
            topButtonVisibleListener.hideTopButton();
        }
    }

    public String getLastId() {
        String id = "";
        try {
            // Walks backward, so the id comes from the last type -11 item in the list. An empty
            // list or no match returns the initial empty id. Any exception, such as a failed cast,
            // is printed, and whatever id was found by then is returned.
            for (int i = mData.size(); i > 0; i--) {
                NewsArticleEntity item = (NewsArticleEntity) mData.get(i - 1);
                if (-11 == item.getItemType()) {
                    id = item.get_id();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public void setTopButtonVisibleListener(TopButtonVisibleListener topButtonVisibleListener) {
        this.topButtonVisibleListener = topButtonVisibleListener;
    }
}
