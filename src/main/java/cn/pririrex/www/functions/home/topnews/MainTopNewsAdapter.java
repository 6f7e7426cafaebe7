/*
 * Multi-type list adapter for a home news feed. The constructor ties each numeric view type to a
 * layout, and `convert` switches on the same numbers: article rows go to shared rendering helpers,
 * the banner row gets its banners, match rows go to `executeLives`, and the refresh row forwards
 * clicks to a `LastPositionClickListener`. A match card shows teams, score and status, lets the
 * user book or unbook a not-started match, and opens a live room. The owning screen calls
 * `updateMatchBooked` to push booking changes back in, and `getLastId` to read the id of the final
 * row.
 */
package cn.pririrex.www.functions.home.topnews;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.BannerInfo;
import cn.pririrex.www.entities.MatchEntity;
import cn.pririrex.www.entities.NewsArticleEntity;
import cn.pririrex.www.entities.home.MainTopBannerInfo;
import cn.pririrex.www.entities.home.NewArticlesListItemInfo;
import cn.pririrex.www.functions.MatchToolsUtils;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomDigitLotteryActivity;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.views.MainListBanner;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainTopNewsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private List<BannerInfo> banners;

    /**
     * May stay null; the refresh row checks for null before calling it.
     */
    private LastPositionClickListener lastPositionClickListener;

    public void setLastPositionClickListener(LastPositionClickListener lastPositionClickListener) {
        this.lastPositionClickListener = lastPositionClickListener;
    }

    private List<String> bookedMatches = new ArrayList<>();

    /**
     * Keeps the list given to the constructor; `updateMatchBooked` and `getLastId` read it rather
     * than the base class's copy.
     */
    private List<MultiItemEntity> data;

    /**
     * Each key passed to `addItemType` must equal the `getItemType` value of the entities shown
     * with it. `convert` switches on these same numbers and casts the entity to the class it
     * expects for that type.
     */
    public MainTopNewsAdapter(List<MultiItemEntity> data, Context ctx) {
        super(data);
        this.data = data;
        this.addItemType(-11, R.layout.main_news_list_item_layout);//图文
        this.addItemType(-12, R.layout.item_main_news_big_pic);//大图

        this.addItemType(-13, R.layout.item_main_news_two_pic);//小图
        this.addItemType(-14, R.layout.item_main_news_big_pic_video);//视频
        this.addItemType(1, R.layout.main_listview_banner);//banner

        this.addItemType(2, R.layout.item_view_recommend_jc_match);//赛事
        this.addItemType(8, R.layout.view_divider_horizontal_10dp);//10dp灰线
        this.addItemType(10000, R.layout.view_divider_horizontal);//灰线
        this.addItemType(-4, R.layout.item_main_refresh);//列表加载更多
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {

        // Each case casts `multiItemEntity` to the class it expects, so an entity reporting the
        // wrong type fails here with a `ClassCastException`.
        switch (holder.getItemViewType()) {
            case 1://banner
                ((MainListBanner) holder.itemView).setMainTopBannerData(((MainTopBannerInfo) multiItemEntity).getBanners());
                break;
            case 2://赛事
                executeLives(holder, (MatchEntity) multiItemEntity);
                break;
            case -11://图文
                CommonFragmentViewTools.executeImageNews(holder, (NewArticlesListItemInfo) multiItemEntity);
                break;
            // Video, small-picture and big-picture rows share one binder and differ only in the
            // layouts registered for them.
            case -14://视频
            case -13://小图
            case -12://大图
                CommonFragmentViewTools.executePocNews(holder, (NewArticlesListItemInfo) multiItemEntity);

                break;
            case -4://列表加载更多
                // The listener is set again on each bind because holders are recycled between
                // positions.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lastPositionClickListener != null) {
                            lastPositionClickListener.onViewClicked();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * @param holder
     * @param itemEntity
     * @function 赛事
     */
    private void executeLives(BaseViewHolder holder, final MatchEntity itemEntity) {
        // Rewrites some fields of the entity itself (basketball flag, lottery flag, league), so
        // each bind recomputes them from `type` first.
        final String type = itemEntity.getType();
        // When isHome is true, the home team goes on the left. Otherwise (marked basketball) the
        // guest team is on the left and the home team on the right.
        boolean isHome = MatchToolsUtils.isHome(type, itemEntity.getLeague());
        itemEntity.setBasketBall(!isHome);//篮球

        // Reset before the type check, so a rebound entity that is no longer ticai or fucai does
        // not keep a stale lottery flag.
        itemEntity.setLottery(false);
        boolean isSport = true;
        if ("ticai".equals(type)) {//体彩
            itemEntity.setLottery(true);
            itemEntity.setLeague("体彩");
            isSport = false;
        } else if ("fucai".equals(type)) {//福彩
            itemEntity.setLottery(true);
            itemEntity.setLeague("福彩");
            isSport = false;
        }

        // The placeholders are chosen from type and league, and these run after the league was
        // replaced with the lottery label above, so that order affects the placeholder picked.
        Glide.with(holder.itemView.getContext())//左侧队标
                .load(Common.AnalyseImageURL(isHome ? itemEntity.getHomeLogo() : itemEntity.getGuestLogo())).asBitmap().dontAnimate()
                .placeholder(MatchToolsUtils.getMathPlaceHolderImageRes4Left(type, itemEntity.getLeague()))
                .into((ImageView) holder.getView(R.id.leftTeamLogo));

        Glide.with(holder.itemView.getContext())//右侧队标
                .load(Common.AnalyseImageURL(isHome ? itemEntity.getGuestLogo() : itemEntity.getHomeLogo())).asBitmap().dontAnimate()
                .placeholder(MatchToolsUtils.getMathPlaceHolderImageRes4Right(type, itemEntity.getLeague()))
                .into((ImageView) holder.getView(R.id.rightTeamLogo));

        ((TextView) holder.getView(R.id.leftTeamNameTv)).setText(isHome ? itemEntity.getHome() : itemEntity.getGuest());//左侧队名
        ((TextView) holder.getView(R.id.rightTeamNameTv)).setText(isHome ? itemEntity.getGuest() : itemEntity.getHome());//右侧队名

        TextView league = (TextView) holder.getView(R.id.league);
        league.setText(itemEntity.getLeague());//联赛
        // A lottery row always shows the league. A sport row hides it only when matchState is
        // below 0, so state -1 gives GONE while state 0 or 2 gives VISIBLE.
        league.setVisibility(
                itemEntity.isLottery()
                        ? View.VISIBLE
                        : (!itemEntity.isLottery() && itemEntity.getMatchState() < 0)
                        ? View.GONE
                        : View.VISIBLE);

        TextView info = (TextView) holder.getView(R.id.info);//比分
        // A lottery row shows info only at state 0. A sport row shows it at state 0 or below:
        // state -1 shows it, while state 1 hides it.
        info.setVisibility(
                (itemEntity.isLottery() && itemEntity.getMatchState() == 0)
                        || (!itemEntity.isLottery() && itemEntity.getMatchState() <= 0)//状态小于等于0显示info
                        ? View.VISIBLE
                        : View.GONE);
        // Lottery rows and not-started matches (state 0) use 15sp; other states use 20sp for the
        // score.
        if (itemEntity.getMatchState() == 0 || itemEntity.isLottery()) {
            info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        info.setText(itemEntity.getInfo());//比分
        TextView liveTextTv = (TextView) holder.getView(R.id.liveText);
        // A positive state gives a red badge with white text; any other state gives a grey badge
        // with grey text.
        liveTextTv.setBackgroundResource(itemEntity.getMatchState() > 0
                ? R.drawable.shape_recommend_match_status_red
                : R.drawable.shape_recommend_match_status_grey);
        liveTextTv.setTextColor(mContext.getResources().getColor(itemEntity.getMatchState() > 0 ? R.color.White : R.color.textGrey));
        liveTextTv.setText(itemEntity.getLiveText());//赛事状态
        // When highlights exist the status text is hidden, and the play button below is shown in
        // its place.
        liveTextTv.setVisibility(itemEntity.isHasHighlights() ? View.GONE : View.VISIBLE);

        /* 预约赛事/取消预约 */
        holder.getView(R.id.liveTextRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking only applies to matches in state 0; clicks in other states do nothing. A
                // mark toggles off. Turning a mark on needs notifications enabled, otherwise a
                // settings dialog opens instead.
                if (itemEntity.getMatchState() == 0) {
                    if (itemEntity.isMark()) {//取消预约
                        MatchToolsUtils.unMarkMatch(itemEntity);
                    } else {//预定
                        if (!Common.isNotifyEnabled()) {
                            CircleCommonMethod.settingDialog(v.getContext());
                        } else {
                            MatchToolsUtils.markMatch(itemEntity);
                        }
                    }
                }
            }
        });
        /*播放按钮*/
        holder.getView(R.id.btn_play).setVisibility(itemEntity.isHasHighlights() ? View.VISIBLE : View.GONE);
        /*直播间*/
        final boolean finalIsSport = isSport;
        // `finalIsSport` is a final copy of `isSport` so the anonymous listener can read it.
        holder.getView(R.id.itemPnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                // isSport is false only for ticai/fucai, and those open the digit-lottery room.
                if (finalIsSport) {
                    // The intent is built with the application context but started from the
                    // clicked view's context.
                    i = new Intent(MyApplication.context, LiveRoomActivity.class);
                } else {
                    i = new Intent(MyApplication.context, LiveRoomDigitLotteryActivity.class);
                }

                // The room receives the match id plus the raw type string, such as "ticai", not
                // the rewritten league label.
                i.putExtra("matchId", itemEntity.getMatchId());
                i.putExtra("type", type);
                v.getContext().startActivity(i);
            }
        });
    }

    private boolean scrolled;

    /**
     * Only the first `MatchEntity` with an equal id is updated, and then the whole list is
     * redrawn.
     */
    public void updateMatchBooked(String matchId, boolean isBook) {
        for (MultiItemEntity o : data) {
            if (o instanceof MatchEntity && ((MatchEntity) o).getMatchId().equals(matchId)) {
                ((MatchEntity) o).setMark(isBook);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the `_id` of the last row when that row is a `NewsArticleEntity`, otherwise "". An
     * empty list makes the index -1, and the exception this throws is caught, so it also returns
     * "".
     */
    public String getLastId() {
        try {

            if (data.get(data.size() - 1) instanceof NewsArticleEntity) {
                NewsArticleEntity item = (NewsArticleEntity) data.get(data.size() - 1);
                return item.get_id();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Fired by the refresh row; the fragment uses it to scroll to the top and reload.
     */
    public interface LastPositionClickListener {
        void onViewClicked();
    }


}
