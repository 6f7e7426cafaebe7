/*
 * Shows the discovery feed as a three-column grid loaded in one request, with a toolbar that holds
 * an avatar view and a bean-balance label. On the first load the explorer response is held while a
 * second request fetches banners, and the item list replaces the adapter's data however that
 * request ends. Banners are attached only when it succeeds. Paging is off: getNextCall returns
 * null and needLoadMore returns false. The fragment registers with StateManager and EventBus in
 * onCreateView and unregisters in onDestroy, and getUserInfo fetches sign status behind the
 * hasGetCaiDou flag.
 */
package cn.pririrex.www.functions.discovery;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.callback.ToolbarLeftIconClickListener;
import cn.pririrex.www.entities.BannerInfo;
import cn.pririrex.www.entities.ExplorerInfo;
import cn.pririrex.www.entities.LiveBetUserInfo;
import cn.pririrex.www.event.HeartBeatEvent;
import cn.pririrex.www.event.RechargeEvent;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.UserToolsUtils;
import cn.pririrex.www.functions.left_side_menu.ToolbarLeftAvatarView;
import cn.pririrex.www.functions.liveroom.bet.BetSignWindowView;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoveryFragment extends SwipeRefreshFragment<ExplorerInfo, DiscoveryFragmentAdapter> implements StateManager.StateListener, BetSignWindowView.SignSuccessfulListerner {

    private ToolbarLeftAvatarView toolbarLeftAvatarView;

    private TextView beanTv;

    /**
     * Guards getUserInfo so only one request is in flight. It is set true before the call and
     * reset to false on failure. After a success it holds whether the user has already signed, so
     * an unsigned user can trigger another fetch on a later call.
     */
    private boolean hasGetCaiDou = false;

    private BetSignWindowView betSignWindowView;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        initToolbar("发现", null, 0);

        // The toolbar's right title is reused as the bean label; it stays empty until initBean
        // runs on a RechargeEvent.
        beanTv = (TextView) findViewById(R.id.toolbar_right_title);
        beanTv.setVisibility(View.VISIBLE);

        toolbarLeftAvatarView = (ToolbarLeftAvatarView) findViewById(R.id.toolbarAvatar);
        toolbarLeftAvatarView.setMessageCenterManager(MessageCenterManager.Map.TOOLBAR_AVATAR_FOUR);

        // One sign window per view; it reports back through onSignSuccessful.
        betSignWindowView = new BetSignWindowView(getActivity());
        betSignWindowView.setSignSuccessfulListerner(this);

        // Both registrations are undone in onDestroy, so the singletons do not keep calling a
        // destroyed fragment. EventBus delivers RechargeEvent and HeartBeatEvent to the
        // onEventMainThread methods below on the main thread.
        StateManager.getDefaultInstance().registe(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public DiscoveryFragmentAdapter getAdapter() {
        // Starts with no rows; they arrive through replaceData in executeData.
        return new DiscoveryFragmentAdapter(null);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MultiItemEntity itemEntity = adapter.getItem(position);
                switch (itemEntity.getItemType()) {
                    case DiscoveryFragmentAdapter.TYPE_BANNER:
                    case DiscoveryFragmentAdapter.TYPE_ONE_MATCH:
                    case DiscoveryFragmentAdapter.TYPE_LINK:
                    case DiscoveryFragmentAdapter.TYPE_TAB:
                    case DiscoveryFragmentAdapter.TYPE_DIVIDER:
                    case DiscoveryFragmentAdapter.TYPE_VERTICA:
                        return 3;
                    case DiscoveryFragmentAdapter.TYPE_PRIZE:
                        return 1;
                    default:
                        return 0;
                }
            }
        });
    }

    @Override
    public Call<ExplorerInfo> getFirstCall() {
        return VipcDataClient.getInstance().getGrounderData().getExplorer();
    }

    @Override
    public Call<ExplorerInfo> getNextCall() {
        // With no next call and needLoadMore false, only the first call ever runs.
        return null;
    }


    @Override
    public void executeData(Response<ExplorerInfo> response, boolean isGetFirst) {
        if (isGetFirst) {
            // Kept final so the banner callback can still read it after executeData has returned.
            final ExplorerInfo info = response.body();

            // The list is shown only once this banner request ends, so when banners load they are
            // already set when the rows bind.
            VipcDataClient.getInstance().getSetting().getFaxianBanner(MyApplication.APP_NAME, Common.getChannelID(getApplicationContext())).enqueue(new MyRetrofitCallback<List<BannerInfo>>() {
                @Override
                protected void responseSuccessful(Response<List<BannerInfo>> response) {
                    super.responseSuccessful(response);

                    // Banners must reach the adapter before replaceData, because the banner row
                    // reads the adapter's banners field when it binds.
                    info.setBanners(response.body());
                    ((DiscoveryFragmentAdapter) adapter).setBanners(info.getBanners());
                    ((DiscoveryFragmentAdapter) adapter).replaceData(info.getItemList());
                }

                @Override
                public void onFailure(Call<List<BannerInfo>> call, Throwable t) {
                    // On a network failure the list is still shown, and the adapter keeps whatever
                    // banners it held before (null on the first load).
                    super.onFailure(call, t);
                    ((DiscoveryFragmentAdapter) adapter).replaceData(info.getItemList());
                }

                @Override
                protected void responseFail(Response<List<BannerInfo>> response) {
                    // An unsuccessful HTTP response is treated the same way as a failure: the list
                    // is shown without new banners.
                    super.responseFail(response);
                    ((DiscoveryFragmentAdapter) adapter).replaceData(info.getItemList());
                }
            });
        } else {
            adapter.addData(response.body().getItemList());
        }

    }

    @Override
    public boolean needLoadMore(Response<ExplorerInfo> response) {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public void onStateChange(BaseState baseState) {
        // Only logout is handled, and it clears the balance. The null check covers state changes
        // that arrive before onCreateView has found the label.
        if (!StateManager.getDefaultInstance().isLogin() && beanTv != null) {
            beanTv.setText("");
        }
    }

    @Override
    protected boolean isSaveOldDatas() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StateManager.getDefaultInstance().unregiste(this);
        EventBus.getDefault().unregister(this);
        // Released with the same Map key it was set up with in onCreateView.
        toolbarLeftAvatarView.release(MessageCenterManager.Map.TOOLBAR_AVATAR_FOUR);
        toolbarLeftAvatarView = null;
    }

    /**
     * 充值后刷新工具栏的金豆数
     */
    public void onEventMainThread(RechargeEvent event) {
        // The integration value is read as a Float and cast to int, which drops the fraction, so
        // 120.7 is shown as "120".
        initBean("" + (int) Float.valueOf(event.getIntegration()).floatValue());
    }

    private void initBean(String bean) {
        SpannableString spannableString = new SpannableString(bean + " 金豆");
        // Only the number is coloured: the span covers 0 to bean.length(). For "120" the three
        // digits are coloured and the " 金豆" suffix is not.
        spannableString.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.text_color_ffea3f)),
                0, bean.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        beanTv.setText(spannableString);

    }

    public void getUserInfo(final boolean needToGetSign) {
        // Runs only when the user is logged in and hasGetCaiDou is false, meaning no request is
        // pending and the user is not yet known to have signed.
        if (StateManager.getDefaultInstance().isLogin() && !hasGetCaiDou) {
            hasGetCaiDou = true;
            VipcDataClient.getInstance().getJCGame().getBetUserInfo().enqueue(new MyRetrofitCallback<LiveBetUserInfo>() {
                @Override
                protected void responseSuccessful(Response<LiveBetUserInfo> response) {
                    super.responseSuccessful(response);

                    LiveBetUserInfo userInfo = response.body();
                    // A signed user stops further fetches; an unsigned one leaves the flag false
                    // so a later call fetches again.
                    hasGetCaiDou = userInfo.isAlreadySign();
                    // The sign window opens only if the caller asked for it and the user has not
                    // signed yet. The combo is set before getSign so the window has it.
                    if (!userInfo.isAlreadySign() && needToGetSign) {
                        betSignWindowView.setCombo(userInfo.getSignCombo());
                        betSignWindowView.getSign();
                    }
                    // Skips the broadcast if the fragment was detached while the request was
                    // pending.
                    if (DiscoveryFragment.this.isAdded()) {
                        UserToolsUtils.sendUserMoneyAndIntegrationBoast();
                    }
                }

                @Override
                public void onFailure(Call<LiveBetUserInfo> call, Throwable t) {
                    super.onFailure(call, t);
                    hasGetCaiDou = false;
                }

                @Override
                protected void responseFail(Response<LiveBetUserInfo> response) {
                    super.responseFail(response);
                    hasGetCaiDou = false;
                }
            });
        }
    }

    /**
     * Must be called after onCreateView, because the avatar view is looked up there.
     */
    public void setToolbarLeftIconClickListener(ToolbarLeftIconClickListener toolbarLeftIconClickListener) {
        toolbarLeftAvatarView.setToolbarLeftIconClickListener(toolbarLeftIconClickListener);
    }

    @Override
    public void onSignSuccessful() {
        // Sends the same user-money broadcast as a successful getUserInfo.
        UserToolsUtils.sendUserMoneyAndIntegrationBoast();
    }

    @Override
    protected boolean hideShowNoMoreView() {
        return true;
    }

    public void onEventMainThread(HeartBeatEvent heartBeatEvent) {
        // Each heartbeat stops the avatar view's animations.
        toolbarLeftAvatarView.stopAnimations(getContext());
    }
}
