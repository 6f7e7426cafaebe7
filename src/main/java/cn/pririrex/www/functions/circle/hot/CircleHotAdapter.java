/*
 * Binds the hot feed list. Post rows go through the shared circle adapter, and two extra row
 * types, each with its own layout, show the four category entrances. One of these types also shows
 * a pinned topic link and a one-time send hint. While rows bind, the adapter drives the fragment's
 * scroll-to-top button through a listener, and it adds a "from" label to each post footer.
 */
package cn.pririrex.www.functions.circle.hot;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.pririrex.www.activities.CircleTopicActivity;
import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.circle.CircleHotInfo;
import cn.pririrex.www.functions.circle.CircleBaseAdapter;
import cn.pririrex.www.functions.circle.categories.basketball.CircleBasketballActivity;
import cn.pririrex.www.functions.circle.categories.football.CircleFootballActivity;
import cn.pririrex.www.functions.circle.categories.gossip.CircleGossipActivity;
import cn.pririrex.www.functions.circle.categories.lottery.CircleLotteryActivity;
import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CircleHotAdapter extends CircleBaseAdapter<CircleHotInfo> {
    /**
     * Entrance row with a pinned topic: it binds the topic link and the send hint, then falls
     * through to the category buttons.
     */
    public static final int ITEM_ENTRANCE = 6;
    public static final int ITEM_ENTRANCE_WITHOUT_TOPICS = 7;
    /**
     * Preference key. True, the default when unset, means the send hint has not been shown yet.
     */
    private static final String SEND_CIRCLE_HINT = "sendCircleHint";
    /**
     * Stays null until setTopButtonVisibleListener is called; while it is null, the top-button
     * checks in convert do nothing.
     */
    private TopButtonVisibleListener topButtonVisibleListener;

    public CircleHotAdapter(List<CircleHotInfo> data) {
        super(data);
        this.addItemType(ITEM_ENTRANCE, R.layout.circle_item_entrances);
        this.addItemType(ITEM_ENTRANCE_WITHOUT_TOPICS, R.layout.circle_item_entrances_without_topics);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CircleHotInfo item) {
        // Base binding runs first for every row type, and the switch below only adds
        // entrance-specific binding.
        super.convert(helper, item);
        switch (helper.getItemViewType()) {
            case ITEM_ENTRANCE:
                helper.setText(R.id.topic,item.getRoofTopic());
                // Opens the topic screen and passes the same pinned topic text as the "topic"
                // extra.
                helper.getView(R.id.topicRoot).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.itemView.getContext().startActivity(new Intent(helper.itemView.getContext(), CircleTopicActivity.class).putExtra("topic", item.getRoofTopic()));
                    }
                });
                setSendHint(helper);
            // There is no break above, so an ITEM_ENTRANCE row falls through here and both
            // entrance types get the four category buttons.
            case ITEM_ENTRANCE_WITHOUT_TOPICS:
                entrances(helper);
                break;
        }
        // Rows bind as they scroll into view. Binding position 10 means the user has scrolled well
        // down, so the button appears. Binding position 4 again while scrolling back up hides it.
        // Other positions leave it as it is.
        if(helper.getAdapterPosition() == 10 && topButtonVisibleListener != null)
            topButtonVisibleListener.showTopButton();
        if(helper.getAdapterPosition() == 4 && topButtonVisibleListener != null)
            topButtonVisibleListener.hideTopButton();
    }

    /**
     * Each button starts its category activity from the clicked view's context, with a plain
     * intent that carries no extras.
     */
    private void entrances(BaseViewHolder helper) {
        helper.getView(R.id.basketball).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), CircleBasketballActivity.class));
            }
        });
        helper.getView(R.id.football).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), CircleFootballActivity.class));
            }
        });
        helper.getView(R.id.lottery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), CircleLotteryActivity.class));
            }
        });
        helper.getView(R.id.gossip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), CircleGossipActivity.class));
            }
        });
    }

    @Override
    protected void setFooter(BaseViewHolder helper, CircleHotInfo item) {
        super.setFooter(helper,item);
        // Forced visible for every post in this feed. The text is a fixed prefix plus the base's
        // mapping of the item's chat type.
        helper.getView(R.id.from).setVisibility(View.VISIBLE);
        helper.setText(R.id.from, "来自 " + getFromText(item.getChatType()));
    }

    /**
     * Shows the hint at most once. The preference starts true and is written false as soon as the
     * hint plays, so every later bind only hides the view. The hint slides in, then out, and is
     * then hidden.
     */
    private void setSendHint(final BaseViewHolder helper) {
        boolean isShowHint = PreferencesUtils.getBoolean(helper.itemView.getContext(), SEND_CIRCLE_HINT, true);
        final View view = helper.getView(R.id.sendHint);
        if (isShowHint) {
            Animation in = AnimationUtils.loadAnimation(helper.itemView.getContext(), R.anim.subscript_tips_animation_in);
            final Animation out = AnimationUtils.loadAnimation(helper.itemView.getContext(), R.anim.subscript_tips_animation_out);
            out.setInterpolator(helper.itemView.getContext(), android.R.interpolator.accelerate_decelerate);
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted, not started inside this callback, so the out animation begins only
                    // after the in animation has fully finished.
                    helper.itemView.post(() -> view.startAnimation(out));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(in);
            // Backup: after 4000 ms the hint is hidden if it is still on screen, in case the out
            // animation has not hidden it yet.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null && view.isShown()) {
                        view.setVisibility(View.GONE);
                    }
                }
            }, 4000);
            // Written when the hint starts, so a rebind during the animation does not play it
            // again.
            PreferencesUtils.putBoolean(helper.itemView.getContext(), SEND_CIRCLE_HINT, false);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public void setTopButtonVisibleListener(TopButtonVisibleListener topButtonVisibleListener) {
        this.topButtonVisibleListener = topButtonVisibleListener;
    }
}
