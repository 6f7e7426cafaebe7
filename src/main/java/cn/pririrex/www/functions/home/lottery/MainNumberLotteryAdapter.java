/*
 * Binds the number-lottery list: -11 rows are article rows filled by CommonFragmentViewTools, and
 * type 8 rows are plain dividers. While binding, it tells a registered listener to show a
 * back-to-top button when position 20 is bound and to hide it when position 6 is bound, so the
 * button follows scrolling in both directions. getLastId returns the id of the last -11 item.
 * excuteDarenUser is a static binder for a user row with a nickname, text, a Glide-loaded avatar
 * and fixed vertical padding.
 */
package cn.pririrex.www.functions.home.lottery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.NewsArticleEntity;
import cn.pririrex.www.entities.home.DarenForecastListItemInfo;
import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MainNumberLotteryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private TopButtonVisibleListener topButtonVisibleListener;

    public MainNumberLotteryAdapter(List<MultiItemEntity> data, Context mContext) {
        super(data);
        addItemType(-11, R.layout.item_reccommend_layout);
        addItemType(8, R.layout.view_divider_horizontal_10dp);
        // urlDecoder is the field declared further down and is built from the context passed in.
        urlDecoder = new VIPCUrlDecoder(mContext);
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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Fires only on exact position matches. Binding position 20 while scrolling down shows the
        // button, and binding position 6 on the way back up hides it. A list with fewer than 21
        // positions never shows it. A missing listener skips both.
        if (position == 20 && topButtonVisibleListener != null) {
            topButtonVisibleListener.showTopButton();
        }
        if (position == 6 && topButtonVisibleListener != null) {
            topButtonVisibleListener.hideTopButton();
        }
    }

    private VIPCUrlDecoder urlDecoder;


    public static void excuteDarenUser(BaseViewHolder helper, DarenForecastListItemInfo entity) {
        final Context context = helper.itemView.getContext();

        TextView tvInfo = ((TextView) helper.getView(R.id.tvInfo));
        ImageView ivNewsImage = helper.getView(R.id.ivNewsImage);
        helper.setText(R.id.tvNickName, entity.getNickname());
        tvInfo.setText(entity.getTest());
        // The placeholder avatar is shown while the image loads into ivNewsImage.
        Glide.with(context).load(Common.AnalyseImageURL(entity.getPic()))
                .placeholder(R.drawable.new_avatar_place_holder)
                .into(ivNewsImage);

        helper.getView(R.id.itemPnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Sets top and bottom padding to 15 converted through Common.dip2px, with left and right
        // at zero, and reapplies it on every bind.
        helper.getView(R.id.itemPnl).setPadding(0, Common.dip2px(helper.itemView.getContext(), 15), 0, Common.dip2px(helper.itemView.getContext(), 15));
    }


    public String getLastId() {
        String id = "";

        try {
            NewArticlesListItemInfo f;
            for (int i = mData.size(); i > 0; i--) {
                // There is no type check before this cast. A trailing item that is not a
                // NewArticlesListItemInfo throws, the catch prints it, and the initial value is
                // returned.
                f = (NewArticlesListItemInfo) mData.get(i - 1);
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

    public void setTopButtonVisibleListener(TopButtonVisibleListener topButtonVisibleListener) {
        this.topButtonVisibleListener = topButtonVisibleListener;
    }
}
