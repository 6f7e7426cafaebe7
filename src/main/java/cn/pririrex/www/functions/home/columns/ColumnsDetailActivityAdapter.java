/*
 * Binds a column's detail list, where each entry's item type picks both its layout and its binder.
 * Type -17 is the column header, showing an avatar, name and description. Types -11 to -14 are
 * article items bound by the shared CommonFragmentViewTools helpers. getLastId gives
 * ColumnsDetailActivity its paging cursor.
 */
package cn.pririrex.www.functions.home.columns;

import android.content.Context;

import cn.pririrex.www.entities.home.ColumnsListItemInfo;
import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.views.CircleImageView;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 专栏详情列表 adapter
 */
public class ColumnsDetailActivityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each type registered here must match a case in convert, and every item of type -11 to -14
     * must be a NewArticlesListItemInfo for the casts to hold.
     */
    public ColumnsDetailActivityAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(-17, R.layout.main_columnsnews_detail_item_header);
        addItemType(-11,R.layout.main_news_list_item_layout);
        addItemType(-12,R.layout.item_main_news_big_pic);
        addItemType(-13,R.layout.item_main_news_two_pic);
        addItemType(-14,R.layout.item_main_news_big_pic_video);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case -17:
                executeHeader(helper,(ColumnsListItemInfo)item);
                break;
            case -11:
                // Type -11 uses the image-news binder, while the three picture and video layouts
                // share executePocNews.
                CommonFragmentViewTools.executeImageNews(helper, (NewArticlesListItemInfo)item);
                break;
            case -12:
            case -13:
            case -14:
                CommonFragmentViewTools.executePocNews(helper,(NewArticlesListItemInfo)item);
                break;
        }
    }
    private void executeHeader(BaseViewHolder helper, ColumnsListItemInfo entity) {
        CircleImageView ivNewsImage = helper.getView(R.id.ivNewsImage);
        // The avatar path goes through Common.AnalyseImageURL before loading, and dontAnimate
        // shows the image without Glide's fade.
        Glide.with(helper.itemView.getContext()).load(Common.AnalyseImageURL(entity.getAvatar())).placeholder(R.drawable.news_image_place_holder).dontAnimate().into(ivNewsImage);
        helper.setText(R.id.tvTitle,entity.getName());
        helper.setText(R.id.tvContent,entity.getDesc());
    }
    /**
     * Scans from the end for the last NewArticlesListItemInfo and skips the header and any other
     * type; returns an empty string when there is none, for example when the list holds only the
     * header.
     */
    public String getLastId(){
        String id = "";
        for(int i=mData.size()-1;i>=0;i--){
            if(mData.get(i) instanceof NewArticlesListItemInfo){
                id = ((NewArticlesListItemInfo)mData.get(i)).get_id();
                break;
            }
        }
        return id;
    }
}
