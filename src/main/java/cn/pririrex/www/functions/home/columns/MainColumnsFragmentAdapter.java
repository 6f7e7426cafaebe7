/*
 * A multi-type list adapter that maps numeric view-type codes to layouts and hands binding to
 * shared helpers. The three picture and video article types share one binder, plain image news
 * uses another, and section-title rows use a third. Divider rows get only their layout. getLastId
 * provides the paging cursor the fragment sends with next-page requests.
 */
package cn.pririrex.www.functions.home.columns;

import android.content.Context;

import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.HeaderInfoEntity;
import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MainColumnsFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private TopButtonVisibleListener topButtonVisibleListener;

    public MainColumnsFragmentAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        // Each entity's item type must equal one of these codes for its layout to be found;
        // article types use negative codes.
        addItemType(-11, R.layout.main_news_list_item_layout);
        addItemType(-12, R.layout.item_main_news_big_pic);
        addItemType(-13, R.layout.item_main_news_two_pic);
        addItemType(-14, R.layout.item_main_news_big_pic_video);
        addItemType(6, R.layout.item_title_tab);
        addItemType(8, R.layout.view_divider_horizontal_10dp);//头部分割线
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultiItemEntity multiItemEntity) {

        // Each case casts the entity to a fixed class, so an entity whose type code doesn't match
        // its class throws ClassCastException here.
        switch (viewHolder.getItemViewType()) {
            case -14:
            case -13:
            case -12:
                CommonFragmentViewTools.executePocNews(viewHolder, (NewArticlesListItemInfo) multiItemEntity);
                break;
            case -11:
                CommonFragmentViewTools.executeImageNews(viewHolder, (NewArticlesListItemInfo) multiItemEntity);
                break;
            case 6:
                CommonFragmentViewTools.excuteHeaderTitle2(viewHolder, (HeaderInfoEntity) multiItemEntity);
                break;
            // Type 8 dividers reach this branch and show their inflated layout unchanged.
            default:
                break;
        }

    }

    public void setTopButtonVisibleListener(TopButtonVisibleListener topButtonVisibleListener) {
        this.topButtonVisibleListener = topButtonVisibleListener;
    }

    /**
     * Walks backward and takes the id of the last NewArticlesListItemInfo, skipping titles and
     * dividers. For data [title, A, B, divider] it returns B's id; with no article it returns "".
     */
    public String getLastId() {
        String id = "";
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i) instanceof NewArticlesListItemInfo) {
                id = ((NewArticlesListItemInfo) mData.get(i)).get_id();
                break;
            }
        }
        return id;
    }
}
