/*
 * Shows a single-page list of live bets beside the signed-in user's balance, and hosts a bet
 * window and a sign window. Nothing loads on creation: initData either shows an ended hint or
 * calls getFirstData, and executeData filters the result, fills the adapter and re-adds a
 * more-bets footer. User info is fetched by getUserInfo at creation, after login events, after a
 * bet, after signing and on request from the enclosing activity. hasGetCaiDou records whether
 * signing counts as done, so later fetches know whether to open the sign window. Bet selections
 * arrive as EventBus events and open the bet window with the cached userInfo.
 */
package cn.pririrex.www.functions.liveroom.bet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.entities.LiveBetInfo;
import cn.pririrex.www.entities.LiveBetUserInfo;
import cn.pririrex.www.event.BetSelectedEvent;
import cn.pririrex.www.event.LoginSuccessEvent;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.handlers.BetWindowHandler;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

public class LiveBetFragment extends SwipeRefreshFragment<LiveBetInfo,LiveBetAdapter> implements View.OnClickListener,BetWindowHandler.BetSuccessfulListener,BetSignWindowView.SignSuccessfulListerner{
    protected View emptyView;
    protected View footerView;
    protected BetWindowHandler betWindowHandler;
    protected LiveBetUserInfo userInfo;
    protected BetSignWindowView betSignWindowView;
    /**
     * Set true as soon as a fetch starts. Set false when the server reports the user has not
     * signed or the request fails. Set true again on a signed response or a successful sign.
     * Callers pass its negation as needToGetSign.
     */
    protected boolean hasGetCaiDou =false;

    /**
     * Cached copies of the left and right values. Each setter forwards its value to
     * betWindowHandler only while the handler exists, that is, between onCreateView and
     * onDestroyView.
     */
    protected String left;
    protected String right;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_live_bet;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setDividerSize(10);
        // The handler reaches the activity only through a weak reference.
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(getActivity());
        betWindowHandler = new BetWindowHandler(activityWeakReference,recyclerView);
        betWindowHandler.setListener(this);

        // When logged in, the first fetch never opens the sign window. When logged out, the
        // balance view shows a black label instead of a number.
        boolean isLogin = StateManager.getDefaultInstance().isLogin();
        if(isLogin){
            getUserInfo(false);
            aQuery.id(R.id.avatar).visibility(View.VISIBLE);
        }else{
            aQuery.id(R.id.balance).textColor(getResources().getColor(R.color.textBlack)).text("未登录");
        }

        aQuery.id(R.id.personal).clicked(this);
        aQuery.id(R.id.record).clicked(this);
        aQuery.id(R.id.rank).clicked(this);

        emptyView = aQuery.id(R.id.emptyView).getView();
        // Inflated with the list's parent only for layout params and left unattached. executeData
        // adds it as the adapter footer after data arrives.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_more_bets,(ViewGroup) recyclerView.getParent(),false);
        // The empty view and the footer both open the same more-bets page.
        emptyView.findViewById(R.id.moreBets).setOnClickListener(moreBetsListener);
        footerView.findViewById(R.id.moreBets).setOnClickListener(moreBetsListener);

        betSignWindowView = new BetSignWindowView(getActivity());
        betSignWindowView.setSignSuccessfulListerner(this);

        // The guard matters because onCreateView can run again for the same fragment while it is
        // still registered, and EventBus rejects a second registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    private View.OnClickListener moreBetsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(),BrowserWebviewActivity.class).putExtra("webview_params", "https://bets.example"));
        }
    };

    @Override
    protected boolean needGetFirstData() {
        return false;
    }

    @Override
    protected boolean hideShowNoMoreView() {
        return true;
    }

    @Override
    public LiveBetAdapter getAdapter() {
        return new LiveBetAdapter(new ArrayList<LiveBetInfo.ListEntity>());
    }

    @Override
    public Call<LiveBetInfo> getFirstCall() {
        String type = "";
        String matchId = "";
        if(getArguments()!=null){
            type = getArguments().getString("type","");
            matchId = getArguments().getString("matchId","");
        }
        return VipcDataClient.getInstance().getJCGame().getLiveBetList(type,matchId);
    }

    @Override
    public Call<LiveBetInfo> getNextCall() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onClick(View v) {

        // All three buttons need a login. A logged-out tap opens the login screen and shows a
        // toast instead.
        if(!StateManager.getDefaultInstance().isLogin()){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            ToastUtils.show(getApplicationContext(),"请先登录");
            return;
        }

        switch (v.getId()){
            case R.id.personal:
                startActivity(new Intent(getActivity(),BrowserWebviewActivity.class).putExtra("webview_params", "https://bets.example/user#records"));
                break;
            case R.id.record:
                startActivity(new Intent(getActivity(),BrowserWebviewActivity.class).putExtra("webview_params", "https://bets.example/user#bets"));
                break;
            case R.id.rank:
                startActivity(new Intent(getActivity(),BrowserWebviewActivity.class).putExtra("webview_params", "https://bets.example/rank"));
                break;
        }
    }

    @Override
    public void executeData(Response<LiveBetInfo> response, boolean isFirst) {
        // A null or empty list only shows the empty view and leaves existing rows and footer as
        // they were.
        if(response.body().getList()!=null&&response.body().getList().size()>0){
            // The footer is removed before adding rows and re-added after, so repeated loads never
            // stack two footers. For example, an entry with 4 selections is dropped and one with 3
            // is kept.
            adapter.removeAllFooterView();
            emptyView.setVisibility(View.GONE);
            // Entries with more than three selections are not shown
            Iterator<LiveBetInfo.ListEntity> iterator = response.body().getList().iterator();
            while (iterator.hasNext()){
                LiveBetInfo.ListEntity item  = iterator.next();
                if(item.getSelections().size()>3){
                    iterator.remove();
                }
            }
            adapter.addData(response.body().getList());
            adapter.addFooterView(footerView,0);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean needLoadMore(Response<LiveBetInfo> response) {
        return false;
    }
    /**
     * When logged in, the bet window gets whatever userInfo holds, which is null until the first
     * fetch completes. Any exception is only printed. When logged out, the radio group's check is
     * cleared one second after the login screen opens.
     */
    public void onEventMainThread(final BetSelectedEvent event){
        if(StateManager.getDefaultInstance().isLogin()){
                try {
                    if(!isDetached()&&betWindowHandler!=null){
                        betWindowHandler.showBetWindow(event,userInfo);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
        }else{
//            如果没有登录则清除选项
            ToastUtils.show(getApplicationContext(),"请先登录");
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            if(event.getRadioGroup()!=null){
                event.getRadioGroup().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        event.getRadioGroup().clearCheck();
                    }
                },1000);
            }
        }
    }

    /**
     * Fetches the balance and sign state, then updates userInfo, hasGetCaiDou and the balance
     * view. With needToGetSign true and the user unsigned, it also loads the sign window with the
     * combo count and starts signing.
     */
    private void getUserInfo(final boolean needToGetSign){


        // Setting the flag before the request means a second call made while this one is in flight
        // passes needToGetSign false, so the sign window is not opened twice.
        hasGetCaiDou = true;
        VipcDataClient.getInstance().getJCGame().getBetUserInfo().enqueue(new MyRetrofitCallback<LiveBetUserInfo>() {
            @Override
            protected void responseSuccessful(Response<LiveBetUserInfo> response) {
                super.responseSuccessful(response);
                userInfo = response.body();

                if(!userInfo.isAlreadySign()){
                    hasGetCaiDou = false;
                    // betSignWindowView is null after onDestroyView, so a response arriving then
                    // skips signing.
                    if(needToGetSign&&betSignWindowView!=null){
                        betSignWindowView.setCombo(userInfo.getSignCombo());
                        betSignWindowView.getSign();
                    }
                }else{
                    hasGetCaiDou = true;
                }

                if(isAdded()){
                    // Balance is drawn in red from the caidou value. The text colour needs
                    // resources, hence the isAdded check.
                    aQuery.id(R.id.balance).textColor(getResources().getColor(R.color.textNewRed)).text(userInfo.getCaidou()+"");
                }
                aQuery.id(R.id.avatar).visibility(View.VISIBLE);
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
    /**
     * Entry point for the enclosing activity. It refreshes only when logged in and asks for
     * signing only if hasGetCaiDou is false.
     */
    public void getUserInfoFromLiveRoomActivity(){
        boolean isLogin = StateManager.getDefaultInstance().isLogin();
        if(isLogin){
            getUserInfo(!hasGetCaiDou);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginSuccessEvent event){

        // Refreshes only while the fragment is attached and visible.
        if(isAdded()&&!isHidden()){
            getUserInfo(!hasGetCaiDou);
        }

    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
        if(betWindowHandler!=null){
            betWindowHandler.setLeft(left);
        }
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
        if(betWindowHandler!=null){
            betWindowHandler.setRight(right);
        }
    }
    /**
     * isEnd shows the empty view with an ended hint instead of loading. Either way, nothing
     * happens unless the fragment is added.
     */
    public void initData(boolean isEnd){
        if(isAdded()){
            if(isEnd){
                emptyView.setVisibility(View.VISIBLE);
                ((TextView) emptyView.findViewById(R.id.hint)).setText("本场竞猜已结束");
            }else{
                getFirstData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so event handlers, setters and late responses skip them once the views are gone.
        betWindowHandler =null;
        betSignWindowView = null;
    }

    @Override
    public void onBetSuccessful(long bet) {
        if(userInfo!=null){
            aQuery.id(R.id.balance).textColor(getResources().getColor(R.color.textNewRed)).text((userInfo.getCaidou()-bet)+"");
        }
        getUserInfo(false);
    }

    @Override
    public void onSignSuccessful() {
        ToastUtils.show(getApplicationContext(),"签到成功");
        hasGetCaiDou = true;
        getUserInfo(false);
    }
}
