/*
 * Binds news items of view type -11 to the recommendation layout and supplies the paging cursor
 * for NumberLotteryListActivity through getLastId. It also tells an optional listener to show or
 * hide a back-to-top button as certain rows are bound.
 */
package cn.pririrex.www.functions.home.lottery;

import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.NewsArticleEntity;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NumberLotteryListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private TopButtonVisibleListener topButtonVisibleListener;


    public NumberLotteryListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(-11, R.layout.item_reccommend_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case -11:
                // Items of type -11 must be NewsArticleEntity instances for this cast to succeed.
                CommonFragmentViewTools.executeImageNews(helper, (NewsArticleEntity) item);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Binding row 20 shows the top button and binding row 6 hides it, so the button is shown
        // once the list has been scrolled far enough to bind row 20.
        if ((position == 20) && topButtonVisibleListener != null) {
            topButtonVisibleListener.showTopButton();
        }
        if ((position == 6) && topButtonVisibleListener != null) {
            topButtonVisibleListener.hideTopButton();
        }
    }

    public String getLastId() {
        String id = "";
        try {
            // Walks backward from the end to find the last item of type -11; e.g. with ids a then
            // b it returns b. Returns an empty string if the list is empty, nothing matches, or a
            // cast fails and the exception is printed.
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
