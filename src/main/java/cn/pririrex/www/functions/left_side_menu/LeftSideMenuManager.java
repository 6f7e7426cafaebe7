/*
 * Runs the left drawer menu. The constructor binds the panel's click targets through an AQuery
 * rooted at the leftMenu view, fills the panel from the current login state, and registers this
 * object with StateManager, MessageCenterManager, VersionCheckingManager and EventBus. release()
 * removes those registrations, so the owner of the drawer must call it when done. Login changes
 * rebuild the header and start or stop red-point checking, while red-point, user-info,
 * RechargeEvent and version-check callbacks each update their own views. onClick routes each entry
 * to an activity and sends logged-out users to LoginActivity for entries that need an account.
 */
package cn.pririrex.www.functions.left_side_menu;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.pririrex.www.activities.AboutActivity;
import cn.pririrex.www.activities.AccountManageActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.CircleMySheetActivity;
import cn.pririrex.www.activities.CircleNewMyFansActivity;
import cn.pririrex.www.activities.CircleNewMyFocusActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.CircleMessageManagerInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.event.RechargeEvent;
import cn.pririrex.www.functions.UserToolsUtils;
import cn.pririrex.www.functions.message_center.MessageCenterActivity;
import cn.pririrex.www.functions.recharge.RechargeActivity;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.PreferencesUtils;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class LeftSideMenuManager implements View.OnClickListener, StateManager.StateListener, MessageCenterManager.RedPointListener, MessageCenterManager.UserInfoUpdateListener, VersionCheckingManager.NotifyCheckStatusListener {

    /**
     * Preference key. True (also the default when unset) means the guessing entry has not been
     * opened yet, so its prompt stays visible.
     */
    private final static String JCGAME = "jcGame";
    private AQuery aQuery;
    private DrawerLayout drawerLayout;

    public LeftSideMenuManager(DrawerLayout view) {
        this.drawerLayout = view;
        // Of the four drawer callbacks, only opening does any work.
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While logged in, every opening of the drawer calls
                // UserToolsUtils.sendUserMoneyAndIntegrationBoast, so this runs each time the
                // drawer is shown.
                if (StateManager.getDefaultInstance().isLogin()) {
                    UserToolsUtils.sendUserMoneyAndIntegrationBoast();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Every id listed here is dispatched through onClick. An id added here without a matching
        // case does nothing.
        // Rooted at the drawer panel: the tab fragments inside the DrawerLayout reuse ids such as
        // redPoint (toolbar avatar), which a search from the DrawerLayout would find first.
        this.aQuery = new AQuery(view.findViewById(R.id.leftMenu));
        this.aQuery.id(R.id.aboutTv).clicked(this);
        this.aQuery.id(R.id.feedbackTv).clicked(this);
        this.aQuery.id(R.id.loginTv).clicked(this);
        this.aQuery.id(R.id.messageRoot).clicked(this);
        this.aQuery.id(R.id.personalHeadPnl).clicked(this);
        this.aQuery.id(R.id.guessingPnl).clicked(this);
        this.aQuery.id(R.id.darenTv).clicked(this);
        this.aQuery.id(R.id.settingRoot).clicked(this);
        this.aQuery.id(R.id.moneyTv).clicked(this);
        this.aQuery.id(R.id.infoTv5).clicked(this);
        this.aQuery.id(R.id.publishTv).clicked(this);
        this.aQuery.id(R.id.focusTv).clicked(this);
        this.aQuery.id(R.id.fansTv).clicked(this);
        this.aQuery.id(R.id.focusRoot).clicked(this);
        this.aQuery.id(R.id.fansRoot).clicked(this);
        this.aQuery.id(R.id.beansExchangeTv).clicked(this);

        // These helpers read views through aQuery, so they must run after it is created above.
        statePanelInit();
        displayJcGameFirstTime();
        // Sets the starting visibility from the stored check status; later changes arrive through
        // notifyCheckStatus.
        executeChecking(VersionCheckingManager.getInstance().getCheckStatus(view.getContext()));

        // These singletons keep a reference to this object until release() is called.
        StateManager.getDefaultInstance().registe(this);
        MessageCenterManager.getInstance().addRedPointListener(MessageCenterManager.Map.LEFT_MENU, this);
        MessageCenterManager.getInstance().setUserInfoUpdateListener(this);

        VersionCheckingManager.getInstance().register(this);

        // greenrobot EventBus finds onEventMainThread(RechargeEvent) by its name, so that method
        // must keep this exact signature.
        EventBus.getDefault().register(this);
    }

    /**
     * Swaps between the logged-in and logged-out panels. For a logged-in user it loads the avatar,
     * using a placeholder until it arrives, and sets the nickname.
     */
    private void statePanelInit() {
        if (StateManager.getDefaultInstance().isLogin()) {
            LoginState loginState = StateManager.getDefaultInstance().getLoginState();
            aQuery.id(R.id.loginPnl).visibility(View.VISIBLE);
            aQuery.id(R.id.logoutPnl).visibility(View.GONE);
            // asBitmap loads the avatar as a still image, and dontAnimate skips the fade-in.
            Glide.with(aQuery.getContext()).load(loginState.getAvatar())
                    .asBitmap()
                    .placeholder(R.drawable.new_avatar_place_holder)
                    .dontAnimate()
                    .into(aQuery.id(R.id.personal_head_portrait).getImageView());
            aQuery.id(R.id.personal_user_name).text(loginState.getNickname());
        } else {
            aQuery.id(R.id.loginPnl).visibility(View.GONE);
            aQuery.id(R.id.logoutPnl).visibility(View.VISIBLE);
        }
    }

    /**
     * Concatenating with "" turns each count into text, so a count of 12 shows as "12".
     */
    private void setCircleInfo(CircleMessageManagerInfo.NewEntity info) {
        aQuery.id(R.id.focusTv).text("" + info.getInterestCount());
        aQuery.id(R.id.fansTv).text("" + info.getFansCount());
        aQuery.id(R.id.publishTv).text("" + info.getPostCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publishTv:
            // Both views open the user's own post sheet, keyed by the logged-in user's _id and
            // nickname.
            case R.id.infoTv5: {
                if (!StateManager.getDefaultInstance().isLogin()) {
                    v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(v.getContext(), CircleMySheetActivity.class);
                LoginState loginState = StateManager.getDefaultInstance().getLoginState();
                intent.putExtra("uid", loginState.get_id());
                intent.putExtra("nickName", loginState.getNickname());
                v.getContext().startActivity(intent);
                break;
            }
            case R.id.settingRoot: {
                v.getContext().startActivity(new Intent(v.getContext(), SettingActivity.class));
                break;
            }
            case R.id.feedbackTv: {
                Intent intent = new Intent(v.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", "http://feedback.example/member/PushList.html?tid=92");
                v.getContext().startActivity(intent);
                break;
            }
            case R.id.aboutTv: {
                v.getContext().startActivity(new Intent(v.getContext(), AboutActivity.class));
                break;
            }
            case R.id.personalHeadPnl:
                if(StateManager.getDefaultInstance().isLogin()){
                    v.getContext().startActivity(new Intent(v.getContext(), AccountManageActivity.class));
                }else{
                    v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                }
                break;
            case R.id.moneyTv:
                if (StateManager.getDefaultInstance().isLogin()) {
                    // Only logged-in users reach RechargeActivity. The payType extra is 1 only
                    // when the clicked id is beanTv, and 0 otherwise.
                    v.getContext().startActivity(new Intent(v.getContext(), RechargeActivity.class).putExtra("payType", v.getId() == R.id.beanTv ? 1 : 0));
                } else {
                    v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                }
                break;
            case R.id.messageRoot:
                if (StateManager.getDefaultInstance().isLogin()) {
                    Intent intent = new Intent(v.getContext(), MessageCenterActivity.class);
                    v.getContext().startActivity(intent);
                } else {
                    v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                }
                break;
            case R.id.loginTv:
                v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                break;
            case R.id.guessingPnl:
                // Records an analytics event before opening the game page in the web view.
                MobclickAgent.onEvent(v.getContext(), "onPersonalMyGameClicked");
                v.getContext().startActivity(new Intent(v.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", APIParams.VIPCBETGAME));
                // The first tap clears the flag, and displayJcGameFirstTime then hides the prompt
                // for good.
                boolean isFirst = PreferencesUtils.getBoolean(v.getContext(), JCGAME, true);
                if (isFirst) {
                    PreferencesUtils.putBoolean(v.getContext(), JCGAME, false);
                }
                displayJcGameFirstTime();
                break;
            case R.id.beansExchangeTv:
                v.getContext().startActivity(new Intent(v.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", "https://mall.example/mall"));
                break;
            case R.id.darenTv: {
                v.getContext().startActivity(new Intent(v.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", "https://experts.example/ent.html?tid=2"));
                break;
            }
            case R.id.focusTv:
            case R.id.focusRoot:
                v.getContext().startActivity(new Intent(v.getContext(), CircleNewMyFocusActivity.class));
                break;
            case R.id.fansTv:
            case R.id.fansRoot:
                v.getContext().startActivity(new Intent(v.getContext(), CircleNewMyFansActivity.class));
                break;
        }
    }

    /**
     * Undoes the state, red-point, user-info, EventBus and version-check registrations made in the
     * constructor.
     */
    public void release() {
        // Mirrors each registration made in the constructor, so a new registration there needs a
        // matching removal here.
        StateManager.getDefaultInstance().unregiste(this);
        MessageCenterManager.getInstance().removeRedPointListener(MessageCenterManager.Map.LEFT_MENU);
        MessageCenterManager.getInstance().setUserInfoUpdateListener(null);
        EventBus.getDefault().unregister(this);
        VersionCheckingManager.getInstance().unregister(this);
    }

    /**
     * integration is cut toward zero by intValue, so 12.9 shows "12"; money uses float text, so 5
     * shows "5.0".
     */
    private void initPayInfo(float money, float integration) {
        aQuery.id(R.id.beanTv).getTextView().setText("" + Float.valueOf(integration).intValue());
        aQuery.id(R.id.moneyTv).getTextView().setText("" + money);
    }

    @Override
    public void onStateChange(BaseState state) {

        // The header is rebuilt before branching, so the panels match the new login state.
        statePanelInit();
        if (StateManager.getDefaultInstance().isLogin()) {
            UserToolsUtils.sendUserMoneyAndIntegrationBoast();
            MessageCenterManager.getInstance().autoCheckRedPoint();
        } else {
            // On logout the balances reset to "0" and "0.0", and red-point checking stops.
            initPayInfo(0f, 0f);
            MessageCenterManager.getInstance().stopCheckingRedPoint();
        }

    }

    @Override
    public void updateRedPoint() {

        // Both counts come from MessageCenterManager; any value above zero shows its indicator.
        int fans = MessageCenterManager.getInstance().getNewFans();
        int messages = MessageCenterManager.getInstance().getMessageCount();
        if (fans > 0) {
            aQuery.id(R.id.fansRedPoint).visibility(View.VISIBLE);
        } else {
            aQuery.id(R.id.fansRedPoint).visibility(View.GONE);
        }
        if (messages > 0) {
            // For example, 3 unread messages show the badge with "3". Zero hides the badge and
            // clears its text.
            aQuery.id(R.id.messageUnreadCount).visibility(View.VISIBLE).text(messages + "");
        } else {
            aQuery.id(R.id.messageUnreadCount).visibility(View.GONE).text("");
        }

    }

    /**
     * The MainThread suffix makes EventBus deliver this on the main thread, so views can be
     * updated directly.
     */
    public void onEventMainThread(RechargeEvent event) {
        initPayInfo(event.getMoney(), event.getIntegration());
    }

    /**
     * Shows the guessing prompt only while the JCGAME preference is still true (its default).
     */
    public void displayJcGameFirstTime() {
        boolean isFirst = PreferencesUtils.getBoolean(aQuery.getContext(), JCGAME, true);
        if (isFirst) {
            aQuery.id(R.id.guessingPromptTv).visibility(View.VISIBLE);
        } else {
            aQuery.id(R.id.guessingPromptTv).visibility(View.GONE);
        }
    }

    @Override
    public void OnUserInfoUpdate(CircleMessageManagerInfo.NewEntity entity) {
        setCircleInfo(entity);
    }

    @Override
    public void notifyCheckStatus(boolean check) {
        executeChecking(check);
    }

    /**
     * When check is true, the money, bean, game, exchange and expert entries and two dividers
     * become INVISIBLE, which keeps their layout space. When it is false, they are all shown.
     */
    private void executeChecking(boolean check) {
        int visivility = View.VISIBLE;
        if (check) {
            visivility = View.INVISIBLE;
        }
        aQuery.id(R.id.infoTv1).visibility(visivility);
        aQuery.id(R.id.infoTv2).visibility(visivility);
        aQuery.id(R.id.moneyTv).visibility(visivility);
        aQuery.id(R.id.beanTv).visibility(visivility);
        aQuery.id(R.id.guessingPnl).visibility(visivility);
        aQuery.id(R.id.beansExchangeTv).visibility(visivility);
        aQuery.id(R.id.darenTv).visibility(visivility);
        aQuery.id(R.id.divider2).visibility(visivility);
        aQuery.id(R.id.divider3).visibility(visivility);
    }

    /**
     * Only makes the setting red point visible.
     */
    public void showSettingRedPoint(){
        aQuery.id(R.id.redPoint).visibility(View.VISIBLE);
    }
}
