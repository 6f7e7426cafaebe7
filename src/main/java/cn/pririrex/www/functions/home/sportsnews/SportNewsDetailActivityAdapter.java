/*
 * Binds the rows of a sport news detail list, in which one header is followed by article rows.
 * Each item type code registered in the constructor picks a layout, and convert casts the item to
 * the matching entity and binds it. The sport type passed in chooses the header background.
 * getLastId gives the paging cursor that the detail activity sends for the next page.
 */
package cn.pririrex.www.functions.home.sportsnews;

import android.view.View;
import android.widget.ImageView;

import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.entities.home.SportTabInfo;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;
import cn.pririrex.www.utils.AppClickListener;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SportNewsDetailActivityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int FOOTBALL = 1;
    public static final int BASKETBALL = 2;
    /**
     * Compared only with FOOTBALL; any other value gets the basketball background.
     */
    private int type;

    public SportNewsDetailActivityAdapter(List<MultiItemEntity> data,int type) {
        super(data);
        // An entity's getItemType must return one of these codes, or no layout is registered for
        // it.
        addItemType(-7, R.layout.main_sportnews_detail_item_header);
        addItemType(-11, R.layout.main_news_list_item_layout);
        addItemType(-12, R.layout.item_main_news_big_pic);
        addItemType(-13, R.layout.item_main_news_two_pic);
        addItemType(-14, R.layout.item_main_news_big_pic_video);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Types -12, -13 and -14 share one binder and differ only in their layout; an unlisted
        // type is left unbound.
        switch (item.getItemType()) {
            case -7:
                executeHeader(helper, (SportTabInfo) item);
                break;
            case -11:
                CommonFragmentViewTools.executeImageNews(helper, (NewArticlesListItemInfo) item);
                break;
            case -12:
                CommonFragmentViewTools.executePocNews(helper, (NewArticlesListItemInfo) item);
                break;
            case -13:
                CommonFragmentViewTools.executePocNews(helper, (NewArticlesListItemInfo) item);
                break;
            case -14:
                CommonFragmentViewTools.executePocNews(helper, (NewArticlesListItemInfo) item);
                break;
        }
    }

    private void executeHeader(BaseViewHolder helper, final SportTabInfo entity) {
        ImageView ivNewsImage = helper.getView(R.id.ivNewsImage);
        // The placeholder shows until the icon loads, and dontAnimate stops Glide from fading the
        // image in.
        Glide.with(helper.itemView.getContext())
             .load(Common.AnalyseImageURL(entity.getIcon()))
             .placeholder(R.drawable.news_image_place_holder)
             .dontAnimate()
             .into(ivNewsImage);
        if(type == FOOTBALL) {
            helper.itemView.setBackgroundResource(R.drawable.live_football_bg);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.entrance_basketball_bg);
        }
        helper.setText(R.id.tvTitle, entity.getName());
        helper.setText(R.id.tvContent, entity.getDesc());
        // The click on the description is handed to AppClickListener with the entity's app value
        // and the row's context.
        helper.getView(R.id.tvContent).setOnClickListener(new AppClickListener(entity.getApp(), helper.itemView.getContext()) {
            @Override
            public void myAppOnClick(View v) {

            }
        });
    }

    /**
     * Scans from the end and skips the header, so [header, a1, a2] gives a2's id. It returns an
     * empty string when the list holds no article.
     */
    public String getLastId() {
        String id = "";
        int i = mData.size() - 1;
        for (; i >= 0; i--) {
            if (mData.get(i) instanceof NewArticlesListItemInfo) {
                id = ((NewArticlesListItemInfo) mData.get(i)).get_id();
                break;
            }
        }
        return id;
    }

}
