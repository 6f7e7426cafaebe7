/*
 * Binds the column list. Type 8 rows use the divider layout and need no binding. Type -17 rows
 * show a column's avatar, name, description and update time. Tapping a column row opens
 * ColumnsDetailActivity with that column's id.
 */
package cn.pririrex.www.functions.home.columns;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.pririrex.www.entities.home.ColumnsListItemInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.StringUtils;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 专栏分类列表 adapter
 */
public class ColumnsListActivityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ColumnsListActivityAdapter( List<MultiItemEntity> data) {
        super(data);
        // Registered so divider entities get a layout; convert has no case for type 8 because that
        // layout needs no data.
        addItemType(8,R.layout.view_divider_horizontal_10dp);
        addItemType(-17,R.layout.item_columns_list_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case -17:
                executeColumnsNews(helper, (ColumnsListItemInfo)item);
                break;
        }

    }
    private void executeColumnsNews(BaseViewHolder helper, final ColumnsListItemInfo entity) {
        final Context context = helper.itemView.getContext();
        ImageView ivNewsImage = helper.getView(R.id.ivNewsImage);
        helper.setText(R.id.tvTitle,entity.getName());
        helper.setText(R.id.tvContent,entity.getDesc());
        helper.setText(R.id.tvTime,entity.getShowTime());
        // The time is orange only when its text is not blank and contains 刚刚 or 小时; for example
        // "3小时前" is orange, while blank text or "昨天" is grey.
        helper.setTextColor(R.id.tvTime,context.getResources().getColor(!StringUtils.isNotBlank(entity.getShowTime()) || !(entity.getShowTime().contains("刚刚")||entity.getShowTime().contains("小时")) ? R.color.textGrey : R.color.text_color_ff7e00));
        Glide.with(context).load(Common.AnalyseImageURL(entity.getAvatar())).placeholder(R.drawable.news_image_place_holder).dontAnimate().into(ivNewsImage);

        helper.getView(R.id.itemPnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ColumnsDetailActivity reads this extra as its column id; the activity is started
                // from the item view's context.
                context.startActivity(new Intent(context, ColumnsDetailActivity.class).putExtra("id",entity.getId()));
            }
        });
    }
}
