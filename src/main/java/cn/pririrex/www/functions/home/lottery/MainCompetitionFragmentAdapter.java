/*
 * Maps each list item's view type to a row layout and binds that row by handing it to
 * CommonFragmentViewTools, casting the item to the entity type each case expects. Types -12, -13
 * and -14 share one binder, and -11 uses another. Type 8 has a layout but no case in convert, so
 * its row stays as inflated. getLastId supplies the id of the last -11 article so the owning
 * fragment can ask for the page that follows it.
 */
package cn.pririrex.www.functions.home.lottery;

import android.content.Context;

import cn.pririrex.www.entities.HeaderInfoEntity;
import cn.pririrex.www.entities.home.DarenForecastListItemInfo;
import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MainCompetitionFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MainCompetitionFragmentAdapter(List<MultiItemEntity> data, Context mContext) {
        super(data);
        // The numbers registered here are the same ones convert switches on, so adding a view type
        // means adding it in both places.
        addItemType(-11, R.layout.main_news_list_item_layout);
        addItemType(-12, R.layout.item_main_news_big_pic);
        addItemType(-13, R.layout.item_main_news_two_pic);
        addItemType(-14, R.layout.item_main_news_big_pic_video);
        addItemType(6, R.layout.item_title_tab);
        addItemType(8, R.layout.view_divider_horizontal_10dp);
        addItemType(-1001, R.layout.main_coin_recyclerview_indicator2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any failed cast or binding error is printed and swallowed, so that row is left partly
        // bound instead of crashing the list.
        try {
            switch (helper.getItemViewType()) {
                case -1001:
                    excuteDarenUser(helper, (DarenForecastListItemInfo) item);
                    break;

                case 6:
                    CommonFragmentViewTools.excuteHeaderTitle2(helper, (HeaderInfoEntity) item);
                    break;

                case -12:
                case -13:
                case -14:
                    CommonFragmentViewTools.executePocNews(helper, (NewArticlesListItemInfo) item);
                    break;
                case -11:
                    CommonFragmentViewTools.executeImageNews(helper, (NewArticlesListItemInfo) item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getLastId() {
        String id = "";
        try {
            // Walks from the end so the last -11 article wins. For example, items [title(6),
            // article -11 id a, article -12 id b, article -11 id c] give c. A list with no -11
            // article keeps the initial value.
            for (int i = mData.size(); i > 0; i--) {
                if (!(mData.get(i - 1) instanceof NewArticlesListItemInfo)) continue;
                NewArticlesListItemInfo f = (NewArticlesListItemInfo) mData.get(i - 1);
                if (-11 == f.getItemType()) {
                    id = f.get_id();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static void excuteDarenUser(BaseViewHolder helper, DarenForecastListItemInfo entity) {
    }


}
