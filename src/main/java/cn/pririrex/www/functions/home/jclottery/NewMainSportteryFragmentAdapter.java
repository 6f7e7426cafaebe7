/*
 * Binds a mixed feed for a sports lottery home tab into a RecyclerView, choosing a layout and a
 * bind routine from each item's view type. The constructor registers the type-to-layout map, and
 * convert sends each holder to a bind routine by that type. Header items and match rows are bound
 * here; articles, section titles and image news go to CommonFragmentViewTools. Taps on the
 * header's hot panels all go through one VIPCUrlDecoder built in the constructor, with the target
 * kind chosen by getType, while match rows open LiveRoomActivity.
 */
package cn.pririrex.www.functions.home.jclottery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.MatchRecommendActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.AppEntity;
import cn.pririrex.www.entities.ArticlesEntity;
import cn.pririrex.www.entities.HeaderInfoEntity;
import cn.pririrex.www.entities.MatchEntity;
import cn.pririrex.www.entities.NewCompetitionInfo;
import cn.pririrex.www.entities.NewsArticleEntity;
import cn.pririrex.www.entities.SportHotInfo;
import cn.pririrex.www.functions.home.CommonFragmentViewTools;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Items must implement MultiItemEntity so the base adapter can read each one's view type and
 * inflate the layout registered for it.
 */
public class NewMainSportteryFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Holds the same list reference passed to the base adapter's constructor.
     */
    private List<MultiItemEntity> data;
    /**
     * Built once per adapter and shared by every hot-panel click listener created in excuteHeader.
     */
    private VIPCUrlDecoder urlDecoder;

    public NewMainSportteryFragmentAdapter(List<MultiItemEntity> data, Context context, RecyclerView recyclerView) {
        super(data);
        this.data = data;
        // Each addItemType call maps a view type number to the layout inflated for it; a type with
        // no mapping here gets no registered layout.
        addItemType(1, R.layout.view_competition_header);
        addItemType(2, R.layout.item_live);
        addItemType(-11, R.layout.item_reccommend_layout);
        // Types 5 and 6 inflate the same simple news layout but are bound by different routines in
        // convert.
        addItemType(5, R.layout.item_simple_news);
        // Type 8 has a layout but no case in convert, so divider rows show their layout as
        // inflated, with no data bound.
        addItemType(8, R.layout.view_divider_horizontal_10dp);
        addItemType(6, R.layout.item_simple_news);

        // The decoder gets an empty string, a null and zero here; the link to open is supplied
        // later with each executeActionPage call.
        urlDecoder = new VIPCUrlDecoder("", context, null, 0);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        try {
            // The cast in each case relies on the item's view type matching its class; a mismatch
            // throws ClassCastException, which is caught below, leaving that row only partly
            // bound.
            switch (helper.getItemViewType()) {
                case 1:
                    excuteHeader(helper, (NewCompetitionInfo.MainSportteryHeaderInfo) item);
                    break;
                case 2:
                    excuteMatch(helper, (MatchEntity) item);
                    break;
                case 5:
                    CommonFragmentViewTools.excuteArticle(helper, (ArticlesEntity) item);
                    break;
                case 6:
                    CommonFragmentViewTools.excuteHeaderTitle(helper, (HeaderInfoEntity)item);
                    break;
                case -11:
                    CommonFragmentViewTools.executeImageNews(helper, (NewsArticleEntity) item);
                    break;
            }
        }catch (Exception ex){
            // Any exception while binding is printed and swallowed, so one bad item does not stop
            // the list from scrolling.
            ex.printStackTrace();
        }
    }

    private void excuteHeader(BaseViewHolder helper, final NewCompetitionInfo.MainSportteryHeaderInfo itemEntity) {
        final SportHotInfo hot = itemEntity.getHot();
        // When the header has no hot data, all three entities are null and every hot panel below
        // is hidden.
        final SportHotInfo.HotEntity leftEntity = hot == null ? null : hot.getLeft1();
        final SportHotInfo.HotEntity rightEntity = hot == null ? null : hot.getRight1();
        final SportHotInfo.HotEntity bottomEntity = hot == null ? null : hot.getBottom1();
        //设置本周比赛场数
        ViewGroup vp = ((ViewGroup) helper.getView(R.id.entranceViewOne));
        View frameLayout = vp.findViewById(R.id.frame_layout);
        // A new badge is attached to the first entrance tile's frame on every bind of this header.
        BadgeView badge1 = new BadgeView(mContext, frameLayout, 20);
        // Counts of 100 or more show as "..." so the badge stays short; for example 42 shows "42",
        // while 120 shows "...".
        badge1.setText(itemEntity.getMatchCount() >= 100 ? "..." : ("" + itemEntity.getMatchCount()));
        badge1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        badge1.setTextColor(Color.WHITE);
        // The cast assumes the badge background drawable is a shape, which inflates to a
        // GradientDrawable.
        GradientDrawable bg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_badge_view_bg2);
        badge1.setBadgeBackground(bg);
        badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge1.setBadgeMargin(Common.dpToPx(mContext.getResources(), 0));
        badge1.show();
        View sportHotPnl = helper.getView(R.id.sportHot);
        RelativeLayout leftPnl = (RelativeLayout) sportHotPnl.findViewById(R.id.left1);
        RelativeLayout rightPnl = (RelativeLayout) sportHotPnl.findViewById(R.id.right1);
        RelativeLayout bottomPnl = (RelativeLayout) helper.getView(R.id.bottom1);

        // The hot panel container, like the hotLine1 separator below, hides only when both the
        // left and right entries are missing; one present entry keeps it visible.
        sportHotPnl.findViewById(R.id.hotPnl).setVisibility(leftEntity==null && rightEntity==null?View.GONE:View.VISIBLE);

        leftPnl.setVisibility(leftEntity == null ? View.GONE : View.VISIBLE);
        ((TextView) sportHotPnl.findViewById(R.id.bigTitle)).setText(leftEntity == null ? "" : leftEntity.getTitle());
        ((TextView) sportHotPnl.findViewById(R.id.leftAboutTv)).setText(leftEntity == null ? "" : leftEntity.getAbout());

        rightPnl.setVisibility(rightEntity == null ? View.GONE : View.VISIBLE);
        ((TextView) sportHotPnl.findViewById(R.id.bigTitle1)).setText(rightEntity == null ? "" : rightEntity.getTitle());
        ((TextView) sportHotPnl.findViewById(R.id.rightAboutTv)).setText(rightEntity == null ? "" : rightEntity.getAbout());

        helper.getView(R.id.hotLine1).setVisibility(leftEntity == null && rightEntity == null ? View.GONE : View.VISIBLE);

        TextView tagTv = (TextView) bottomPnl.findViewById(R.id.tag);

        bottomPnl.setVisibility(bottomEntity == null ? View.GONE : View.VISIBLE);
        // The bottom texts are written only when the entry exists, since the panel is hidden
        // otherwise.
        if (bottomEntity != null) {
            tagTv.setText(bottomEntity.getTag());
            ((TextView) bottomPnl.findViewById(R.id.bottomTitleTv)).setText(bottomEntity.getTitle());
        }
        helper.getView(R.id.entranceViewOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entrance tile logs its own analytics event before starting its screen.
                MobclickAgent.onEvent(mContext, "SptTab_Icon1");
                mContext.startActivity(new Intent(mContext, MatchRecommendActivity.class));
            }
        });
        helper.getView(R.id.entranceViewTwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "SptTab_Icon2");
                // Tiles two to four open the same web view activity and differ only in the
                // APIParams value passed under "webview_params".
                mContext.startActivity(new Intent(mContext, BrowserWebviewActivity.class).putExtra("webview_params", APIParams.JC_BUY));
            }
        });
        helper.getView(R.id.entranceViewThree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "SptTab_Icon3");
                mContext.startActivity(new Intent(mContext, BrowserWebviewActivity.class).putExtra("webview_params", APIParams.JC_TOOLS));
            }
        });
        helper.getView(R.id.entranceViewFour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "SptTab_Icon4");
                mContext.startActivity(new Intent(mContext, BrowserWebviewActivity.class).putExtra("webview_params", APIParams.EXPERT_NEWS));
            }
        });

        leftPnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the entry has no app data, its plain link is opened with type "browser";
                // otherwise the first argument of the app data is opened with the app's own type,
                // as resolved by getType.
                urlDecoder.executeActionPage(getType(leftEntity.getApp()), leftEntity.getApp() == null ? leftEntity.getLink() : leftEntity.getApp().getArguments().getItem0(), "");
            }
        });
        rightPnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlDecoder.executeActionPage(getType(rightEntity.getApp()), rightEntity.getApp() == null ? rightEntity.getLink() : rightEntity.getApp().getArguments().getItem0(), "");
            }
        });
        bottomPnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlDecoder.executeActionPage(getType(bottomEntity.getApp()), bottomEntity.getApp()==null?bottomEntity.getLink():bottomEntity.getApp().getArguments().getItem0(), "");
            }
        });
    }

    private void excuteMatch(BaseViewHolder helper, final MatchEntity itemEntity) {
        String date = "", time = "";
        if (itemEntity.getMatchTime() != null) {
            // Expects a time string shaped like "yyyy-MM-dd HH:mm:ss": characters 0 to 9 give the
            // date part, and characters 11 to 15 give hours and minutes.
            date = itemEntity.getMatchTime().substring(0, 10);
            time = itemEntity.getMatchTime().substring(11, 16);
        }

        ((TextView) helper.getView(R.id.matchDate)).setText(date);
        ((TextView) helper.getView(R.id.matchTime)).setText(time);

        ((TextView) helper.getView(R.id.issue)).setText(itemEntity.getLeague() + " " + itemEntity.getDisplayIssue());
        TextView focusTv = (TextView) helper.getView(R.id.focus);
        View line3 = helper.getView(R.id.view_3);
        // A null title and an empty title are both handled by hiding the focus text and its
        // separator line.
        if (itemEntity.getTitle() != null) {
            if (itemEntity.getTitle().length() > 0) {
                focusTv.setText(itemEntity.getTitle());
                focusTv.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
            } else {
                focusTv.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
        } else {
            focusTv.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
        ImageView vcIv = (ImageView) helper.getView(R.id.vc_icon);
        ImageView hcIv = (ImageView) helper.getView(R.id.hc_icon);
        TextView vcName = (TextView) helper.getView(R.id.vc_name),
                hcName = (TextView) helper.getView(R.id.hc_name);
        String guestUrl = Common.AnalyseImageURL((itemEntity.getGuestLogo()));
        String homeUrl = Common.AnalyseImageURL((itemEntity.getHomeLogo()));
        // Remote logos load only when both URLs resolve; if either is null, both sides fall back
        // to local placeholders so the two badges stay consistent.
        if (guestUrl != null && homeUrl != null) {
            Glide.with(mContext)
                    .load(guestUrl)
                    .placeholder(R.drawable.soccer_home_club_placeholder)
                    .into(vcIv);
            Glide.with(mContext)
                    .load(homeUrl)
                    .placeholder(R.drawable.soccer_away_club_placeholder)
                    .into(hcIv);

        } else {
            vcIv.setImageResource(R.drawable.soccer_away_club_placeholder);
            hcIv.setImageResource(R.drawable.soccer_home_club_placeholder);

        }
        vcName.setText(itemEntity.getGuest());
        hcName.setText(itemEntity.getHome());

        String url = null;

        if (itemEntity.isLive()) {
            helper.getView(R.id.live_icon).setVisibility(View.VISIBLE);
            final ImageView imageView = (ImageView) helper.getView(R.id.live_icon);
            // The two alpha animations restart each other when they end, fading between half and
            // full opacity once every second, so the icon keeps pulsing until its animation is
            // cleared.
            final Animation animationIn = new AlphaAnimation(0.5f, 1f);
            animationIn.setDuration(1000);
            final Animation animationOut = new AlphaAnimation(1f, 0.5f);
            animationOut.setDuration(1000);
            animationIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    imageView.startAnimation(animationOut);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    imageView.startAnimation(animationIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            imageView.startAnimation(animationIn);

            // The live variant of the match page URL adds a "#live" fragment after the same query
            // string.
            url = APIParams.VIPC_CN + "jczq/single/" + itemEntity.getIssue() + "?fr=android&in=sporttery_focusMatch#live";

        } else {
            // Clearing the animation matters for recycled holders, so that a row rebound from a
            // live match to a finished one stops pulsing.
            helper.getView(R.id.live_icon).clearAnimation();
            helper.getView(R.id.live_icon).setVisibility(View.GONE);
            url = APIParams.VIPC_CN + "jczq/single/" + itemEntity.getIssue() + "?fr=android&in=sporttery_focusMatch";
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The activity is started from the clicked view's context, while the intent
                    // itself is built with the application context.
                    Intent intent = new Intent(MyApplication.context, LiveRoomActivity.class);
                    intent.putExtra("matchId", itemEntity.getMatchId());
                    // matchRecommend is true only when the match state equals 0.
                    intent.putExtra("matchRecommend", itemEntity.getMatchState() == 0);
                    intent.putExtra("type", itemEntity.getMatchType());
                    v.getContext().startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Resolves the target kind for executeActionPage: no app data, or app data without a type,
     * gives "browser"; otherwise the app's own type is returned unchanged.
     */
    private String getType(AppEntity appEntity) {
        return appEntity == null ? "browser" : (appEntity.getType() == null ? "browser" : appEntity.getType());
    }

}
