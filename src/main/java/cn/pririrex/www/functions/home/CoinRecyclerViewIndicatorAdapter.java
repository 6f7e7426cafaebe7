/*
 * Binds two kinds of indicator cells in a multi-type RecyclerView list: rows of type -5 come from
 * TabCoinItemInfo entries and rows of type -17 from ColumnsListItemInfo entries, each with its own
 * layout. convert reads the item type, casts the item to the matching class and hands it to one of
 * two executeTabCoin overloads. Each overload sets the title, shows either a bundled drawable or a
 * Glide-loaded remote image, and installs a click handler. All rows share the one listener field,
 * which is read when a click happens, so a listener set after binding still takes effect.
 */
package cn.pririrex.www.functions.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.entities.home.ColumnsListItemInfo;
import cn.pririrex.www.entities.home.TabCoinItemInfo;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CoinRecyclerViewIndicatorAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnItemClickListener2 onItemClickListener;

    public CoinRecyclerViewIndicatorAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type codes must match what the entities return from getItemType, because convert
        // picks its cast from the code alone; an item reporting -5 that is not a TabCoinItemInfo
        // would throw ClassCastException outside either try block.
        addItemType(-5, R.layout.main_coin_recyclerview_indicator);
        addItemType(-17, R.layout.main_coin_recyclerview_indicator2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case -17:
                executeTabCoin(helper, (ColumnsListItemInfo) item);
                break;
            case -5:
                executeTabCoin(helper, (TabCoinItemInfo) item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a TabCoinItemInfo row: a nonzero temporary resource id is shown directly, and only a
     * zero id makes Glide load the remote icon.
     */
    private void executeTabCoin(BaseViewHolder helper, final TabCoinItemInfo entity) {
        Context context = helper.itemView.getContext();
        ImageView ivNewsImage = (ImageView) helper.getView(R.id.ivNewsImage);
        try {
            helper.setText(R.id.tvTitle, entity.getName());
            if (entity.getTmpResId() != 0) {
                ivNewsImage.setImageResource(entity.getTmpResId());
            } else {
                // The placeholder shows until the download finishes, and dontAnimate turns off
                // Glide's fade-in.
                Glide.with(context).
                        load(Common.AnalyseImageURL(entity.getIcon())).
                        placeholder(R.drawable.news_image_place_holder).dontAnimate().
                        into(ivNewsImage);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, not bind time, so it reflects moves
                        // since binding; it can be RecyclerView.NO_POSITION (-1) if the row has
                        // just been removed.
                        onItemClickListener.OnItemClick(entity, helper.getAdapterPosition());
                    }
                    // Runs after the listener so every row is rebound and shows any data changes
                    // the listener made.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a ColumnsListItemInfo row; any nonzero default resource id shows the fixed coin_more
     * drawable, not that id's own image.
     */
    private void executeTabCoin(BaseViewHolder helper, final ColumnsListItemInfo entity) {
        Context context = helper.itemView.getContext();
        ImageView ivNewsImage = (ImageView) helper.getView(R.id.ivNewsImage);
        try {
            helper.setText(R.id.tvTitle, entity.getName());
            if (entity.getDefaultResId() != 0) {
                ivNewsImage.setImageResource(R.drawable.coin_more);
            } else {
                Glide.with(context).
                        load(Common.AnalyseImageURL(entity.getAvatar())).
                        placeholder(R.drawable.news_image_place_holder).dontAnimate().
                        into(ivNewsImage);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(entity, helper.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
