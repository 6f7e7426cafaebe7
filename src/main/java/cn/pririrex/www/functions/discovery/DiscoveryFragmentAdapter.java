/*
 * Binds the discovery feed's mixed rows: each row's item type picks a layout registered in the
 * constructor and a bind routine in convert. Banner data does not come from the item list; the
 * fragment sets it through setBanners, and each banner row binds that shared list. Link, tab,
 * prize and match rows open BrowserWebviewActivity with the item's link under "webview_params".
 * The type constants are also read by the fragment's span lookup, so a new type needs a layout
 * here, a case in convert and a span size there.
 */
package cn.pririrex.www.functions.discovery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.entities.BannerInfo;
import cn.pririrex.www.entities.ExplorerInfo;
import cn.pririrex.www.entities.PrizeItemInfo;
import cn.pririrex.www.entities.TabItemEntity;
import cn.pririrex.www.functions.MatchToolsUtils;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.views.EntranceView;
import cn.pririrex.www.views.MainListBanner;
import cn.pririrex.www.views.VerticalChangeView;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each value must equal what the feed entities return from getItemType and must be registered
     * with addItemType below.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ONE_MATCH = 2;
    public static final int TYPE_LINK = 3;
    public static final int TYPE_TAB = 7;
    public static final int TYPE_DIVIDER = 8;
    public static final int TYPE_PRIZE = 10;
    public static final int TYPE_VERTICA = 11;

    /**
     * Kept apart from the item list; null until setBanners is called.
     */
    private List<BannerInfo> banners;

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public DiscoveryFragmentAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_BANNER, R.layout.view_discovery_banner);
        addItemType(TYPE_LINK, R.layout.view_discovery_link);
        addItemType(TYPE_VERTICA, R.layout.view_vertical_change);
        addItemType(TYPE_TAB, R.layout.item_personal_listview);
        addItemType(TYPE_PRIZE, R.layout.view_discovery_prize);
        addItemType(TYPE_ONE_MATCH, R.layout.item_view_recommend_jc_match2);
        addItemType(TYPE_DIVIDER, R.layout.view_divider_horizontal_10dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts the item to the entity class for its type, so an entity reporting the
        // wrong type throws ClassCastException. The divider type has no case and shows its layout
        // unbound.
        switch (item.getItemType()) {
            case TYPE_BANNER:
                ((MainListBanner) helper.getView(R.id.mainListBanner)).setData(banners);
                break;
            case TYPE_ONE_MATCH:
                executeMatch(helper, (ExplorerInfo.ExplorerMatchInfo) item);
                break;
            case TYPE_LINK:
                executeLink(helper, (ExplorerInfo.ExplorerListEntity) item);
                break;
            case TYPE_TAB:
                executeTab(helper, (TabItemEntity) item);
                break;
            case TYPE_PRIZE:
                executePrize(helper, (PrizeItemInfo) item);
                break;
            case TYPE_VERTICA:
                // For this type the row's root view is itself the VerticalChangeView. The list is
                // cast to a raw ArrayList, so getList must return an ArrayList.
                VerticalChangeView view = (VerticalChangeView) helper.itemView;
                view.setData((ArrayList) ((ExplorerInfo.ExplorerListEntity) item).getList());
                break;
        }
    }

    private void executeLink(BaseViewHolder helper,ExplorerInfo.ExplorerListEntity entity) {
        final Context context = helper.itemView.getContext();

        // Four fixed slots, where slot i shows entry i of the list. With two entries, slots one
        // and two are filled and slots three and four are hidden; entries past the fourth are
        // never shown.
        EntranceView[] views =new EntranceView[]{
                (EntranceView) helper.getView(R.id.entranceViewOne),
                (EntranceView) helper.getView(R.id.entranceViewTwo),
                (EntranceView) helper.getView(R.id.entranceViewThree),
                (EntranceView) helper.getView(R.id.entranceViewFour),
        };
        for(int i = 0;i<views.length;i++){
            if(entity.getList().size()>i){
                // Entries are cast to TabItemEntity; final so the click listener can read the
                // link.
                final TabItemEntity item = (TabItemEntity) entity.getList().get(i);
                views[i].setCustomBigText(item.getName());
                views[i].setImage(Common.AnalyseImageURL(item.getImage()));
                views[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, BrowserWebviewActivity.class).
                                putExtra("webview_params", item.getLink()));
                    }
                });
                // Visibility is set on every bind because a recycled row may have had this slot
                // hidden.
                views[i].setVisibility(View.VISIBLE);
            }else{
                views[i].setVisibility(View.GONE);
            }
        }
    }
    private void executeTab(BaseViewHolder helper, final TabItemEntity entity) {
        final Context context = helper.itemView.getContext();

        helper.setText(R.id.contentText, entity.getName());
        helper.setText(R.id.rightPromptText, entity.getText());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BrowserWebviewActivity.class).
                        putExtra("webview_params", entity.getLink()));
            }
        });
        // The divider is forced visible on every bind, whatever a recycled row had.
        helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
    }

    private void executePrize(BaseViewHolder helper, final PrizeItemInfo entity) {
        final Context context = helper.itemView.getContext();

        helper.setText(R.id.infoTv1, entity.getName());
        // The cost is shown as the spend followed by "金豆", for example "500金豆".
        helper.setText(R.id.infoTv2, entity.getSpend() + "金豆");

        Glide.with(context).load(Common.AnalyseImageURL(entity.getImage()))
                .placeholder(R.drawable.news_image_place_holder)
                .into(((ImageView) helper.getView(R.id.imageIv)));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BrowserWebviewActivity.class).
                        putExtra("webview_params", entity.getLink()));
            }
        });
    }

    private void executeMatch(BaseViewHolder helper, final ExplorerInfo.ExplorerMatchInfo entity) {
        final Context context = helper.itemView.getContext();

        // When isHome is false the guest goes on the left and the home team on the right; when
        // true the order flips. Logos and names follow the same order, while placeholders are
        // chosen from type and league only.
        boolean isHome = MatchToolsUtils.isHome(entity.getType(), entity.getLeague());
        Glide.with(context).load(Common.AnalyseImageURL(!isHome ? entity.getGuestLogo() : entity.getHomeLogo())).asBitmap().
                placeholder(MatchToolsUtils.getMathPlaceHolderImageRes4Left(entity.getType(), entity.getLeague()))
                .into(((ImageView) helper.getView(R.id.leftTeamLogo)));

        Glide.with(context).load(Common.AnalyseImageURL(!isHome ? entity.getHomeLogo() : entity.getGuestLogo())).asBitmap()
                .placeholder(MatchToolsUtils.getMathPlaceHolderImageRes4Right(entity.getType(), entity.getLeague()))
                .into(((ImageView) helper.getView(R.id.rightTeamLogo)));

        ((TextView) helper.getView(R.id.leftTeamNameTv)).setText(!isHome ? entity.getGuest() : entity.getHome());
        ((TextView) helper.getView(R.id.rightTeamNameTv)).setText(!isHome ? entity.getHome() : entity.getGuest());
        ((TextView) helper.getView(R.id.league)).setText(entity.getLeague());

        // The time is made visible on every bind so a recycled row always shows it.
        TextView matchTimeTv = (TextView) helper.getView(R.id.matchTimeTv);
        matchTimeTv.setText(entity.getMatchTimeDesc());
        matchTimeTv.setVisibility(View.VISIBLE);

        TextView liveTextTv = (TextView) helper.getView(R.id.liveText);
        // The status pill is always styled grey and shows the bet count, so 35 bets give "35人参加".
        liveTextTv.setBackgroundResource(R.drawable.shape_recommend_match_status_grey);
        liveTextTv.setTextColor(mContext.getResources().getColor(R.color.textGrey));
        liveTextTv.setText(entity.getBetCount() + "人参加");

        // Only the itemPnl panel opens the link, not the whole row.
        helper.getView(R.id.itemPnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BrowserWebviewActivity.class).
                        putExtra("webview_params", entity.getLink()));
            }
        });
    }
}
