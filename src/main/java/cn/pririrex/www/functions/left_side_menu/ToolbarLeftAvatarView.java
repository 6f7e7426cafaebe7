/*
 * Renders the toolbar's avatar button with a red-dot badge and a looping heartbeat pulse. `init`
 * inflates the layout and registers with `StateManager`, so each state change reloads the avatar
 * image through `initAvatar`. The badge follows `MessageCenterManager` once
 * `setMessageCenterManager` registers the view. `release` undoes both registrations and should be
 * given the same map key. The pulse starts 2000 ms after creation while a stored preference flag
 * is still true. `stopAnimations` ends the pulse and clears that flag, so later instances skip it.
 */
package cn.pririrex.www.functions.left_side_menu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pririrex.www.callback.ToolbarLeftIconClickListener;
import cn.pririrex.www.event.HeartBeatEvent;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.R;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class ToolbarLeftAvatarView extends RelativeLayout implements MessageCenterManager.RedPointListener, StateManager.StateListener {
    private ImageView avatar;
    private ImageView redPoint;
    private AnimationSet animationSet;
    private AnimationSet animationSetReverse;
    /**
     * Preference key for the pulse flag. Reads default to `true`, so a fresh install plays the
     * heartbeat until `stopAnimations` stores `false`.
     */
    private final String FIRST_CLICK_AVATAR = "firstClickAvatar";
    private ToolbarLeftIconClickListener toolbarLeftIconClickListener;

    public ToolbarLeftAvatarView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ToolbarLeftAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ToolbarLeftAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Shared by all three constructors; `attrs` and `defStyleAttr` are accepted but not read.
     */
    private void init(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_left_avatar, this, true);
        StateManager.getDefaultInstance().registe(this);
        avatar = (ImageView) findViewById(R.id.avatar);
        redPoint = (ImageView) findViewById(R.id.redPoint);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != toolbarLeftIconClickListener) {
                    toolbarLeftIconClickListener.onLeftIconClicked();
                }
                // `getAnimation()` is non-null while an animation set is attached to this view, so
                // `HeartBeatEvent` is posted only for clicks made while the pulse is on the view.
                if (ToolbarLeftAvatarView.this.getAnimation() != null) {
                    EventBus.getDefault().post(new HeartBeatEvent());
                }
            }
        });

        // Start the heartbeat until the avatar has been clicked once
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the delayed task runs, not at construction. A
                // `stopAnimations` call within the first 2000 ms therefore keeps the pulse from
                // ever starting.
                if (PreferencesUtils.getBoolean(context, FIRST_CLICK_AVATAR, true)) {
                    playHeartbeatAnimation();
                }
            }
        }, 2000);
    }

    /**
     * Listeners are removed before `cancel()` because `cancel` on a started Android animation
     * fires `onAnimationEnd`. With the listeners still attached, that callback would start the
     * other set and the loop would continue.
     */
    public void stopAnimations(Context context) {
        if (animationSet != null && animationSetReverse != null) {
            animationSet.setAnimationListener(null);
            animationSetReverse.setAnimationListener(null);
            animationSet.cancel();
            animationSetReverse.cancel();
        }
        PreferencesUtils.putBoolean(context, FIRST_CLICK_AVATAR, false);
    }


    /**
     * Each set contains three scale steps pivoted on the view's centre. They use start offsets of
     * 100 ms (0.8→0.9), 300 ms (0.9→1.05) and 800 ms (1.05→0.8), lasting 100, 100 and 200 ms, so
     * one pass runs about 1000 ms.
     */
    public void playHeartbeatAnimation() {
        Animation firstBeat = new ScaleAnimation(0.8f, 0.9f, 0.8f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        firstBeat.setStartOffset(100);
        firstBeat.setDuration(100);
        firstBeat.setFillAfter(false);
        firstBeat.setInterpolator(new AccelerateInterpolator());

        Animation secondBeat = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        secondBeat.setDuration(100);
        secondBeat.setStartOffset(300);
        secondBeat.setFillAfter(false);
        secondBeat.setInterpolator(new AccelerateInterpolator());

        Animation backTofirst = new ScaleAnimation(1.05f, 0.8f, 1.05f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        backTofirst.setDuration(200);
        backTofirst.setStartOffset(800);
        backTofirst.setFillAfter(false);
        backTofirst.setInterpolator(new AccelerateInterpolator());

        animationSet = new AnimationSet(true);
        animationSet.addAnimation(firstBeat);
        animationSet.addAnimation(secondBeat);
        animationSet.addAnimation(backTofirst);
        // The second set holds the same three `Animation` objects, added in the opposite order.
        // Each child keeps its own start offset.
        animationSetReverse = new AnimationSet(true);
        animationSetReverse.addAnimation(backTofirst);
        animationSetReverse.addAnimation(secondBeat);
        animationSetReverse.addAnimation(firstBeat);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each set's end starts the other, forming an endless loop. Only `stopAnimations`
                // breaks it, by removing these listeners.
                ToolbarLeftAvatarView.this.startAnimation(animationSetReverse);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSetReverse.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ToolbarLeftAvatarView.this.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(animationSet);
    }


    /**
     * Logged-in users get their avatar URL loaded through Glide, with the default drawable as
     * placeholder. Otherwise the default drawable is set directly. `init` does not call this
     * method, so the image stays as inflated until a state change or an outside call.
     */
    public void initAvatar() {
        if (StateManager.getDefaultInstance().isLogin()) {
            Glide.with(avatar.getContext()).load(StateManager.getDefaultInstance().getLoginState().getAvatar()).asBitmap().dontAnimate().placeholder(R.drawable.coin_avatar).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.coin_avatar);
        }
    }

    public void executeRedPoint(boolean isShow) {
        if (isShow) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRedPoint() {
        // The manager decides whether the badge shows; this view only mirrors its answer.
        executeRedPoint(MessageCenterManager.getInstance().getAvatarNeedShowRedPoint());
    }

    @Override
    public void onStateChange(BaseState baseState) {
        initAvatar();
    }

    /**
     * The map key should match the one given to `setMessageCenterManager`, or the red-point
     * listener stays registered.
     */
    public void release(MessageCenterManager.Map map) {
        StateManager.getDefaultInstance().unregiste(this);
        MessageCenterManager.getInstance().removeRedPointListener(map);
    }

    public void setToolbarLeftIconClickListener(ToolbarLeftIconClickListener toolbarLeftIconClickListener) {
        this.toolbarLeftIconClickListener = toolbarLeftIconClickListener;
    }

    /**
     * Registers this view under `map`. After this call, `updateRedPoint` callbacks drive the
     * badge.
     */
    public void setMessageCenterManager(MessageCenterManager.Map map) {
        MessageCenterManager.getInstance().addRedPointListener(map, this);
    }
}
