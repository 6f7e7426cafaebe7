/*
 * Hot tab of the circle section: a swipe-refresh list that supplies calls for the first page and
 * for later pages keyed by the adapter's last chat id. Each first load adds a made-up header row.
 * It listens on the event bus for heartbeats and for posts being sent or deleted, and on the
 * message center for the red point on the first toolbar menu item. onCreateView registers these
 * hooks and onDestroy removes them. The fragment also serves as the adapter's listener for showing
 * and hiding the scroll-to-top button.
 */
package cn.pririrex.www.functions.circle.hot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import cn.pririrex.www.activities.CircleMatchRecActivity;
import cn.pririrex.www.activities.CircleSheetMyFocusActivity;
import cn.pririrex.www.callback.ToolbarLeftIconClickListener;
import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.circle.CircleHotInfo;
import cn.pririrex.www.entities.circle.CircleListInfo;
import cn.pririrex.www.event.DeletePostItemEvent;
import cn.pririrex.www.event.HeartBeatEvent;
import cn.pririrex.www.event.SendCircleSuccessEvent;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.left_side_menu.ToolbarLeftAvatarView;
import cn.pririrex.www.manager.MessageCenterManager;

import com.androidquery.AQuery;
import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CircleHotFragment extends SwipeRefreshFragment<CircleListInfo<CircleHotInfo>, CircleHotAdapter> implements MessageCenterManager.RedPointListener, TopButtonVisibleListener {
    /**
     * Kept so that updateRedPoint can swap the icon of its first menu item.
     */
    private Toolbar toolbar;
    /**
     * Set in onCreateView and nulled in onDestroy, so any method that uses it must run between
     * those two.
     */
    private ToolbarLeftAvatarView toolbarLeftAvatarView;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Unregistered in onDestroy. The onEventMainThread methods below receive events only while
        // the fragment is registered.
        EventBus.getDefault().register(this);
        Toolbar.OnMenuItemClickListener listener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean result = true;
                switch (item.getItemId()) {
                    case R.id.action_right1:
                        startActivity(new Intent(getActivity(), CircleSheetMyFocusActivity.class));
                        break;
                    case R.id.action_right2:
                        startActivity(new Intent(getActivity(), CircleMatchRecActivity.class));
                        break;
                    default:
                        result = false;
                }
                return result;
            }
        };
        // updateRedPoint changes the icon of item 0 of this menu.
        toolbar = initToolbar("圈子", listener, R.menu.circle_my);
        // Red point changes arrive in updateRedPoint, and onDestroy removes this same key.
        MessageCenterManager.getInstance().addRedPointListener(MessageCenterManager.Map.CIRCLE_MAIN_FRAGMENT,this);
        aQuery.id(R.id.top).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without smooth scrolling and hides the button itself. The
                // adapter shows it again when position 10 binds.
                recyclerView.scrollToPosition(0);
                v.setVisibility(View.GONE);
            }
        });
        toolbarLeftAvatarView = (ToolbarLeftAvatarView) findViewById(R.id.toolbarAvatar);
        toolbarLeftAvatarView.setMessageCenterManager(MessageCenterManager.Map.TOOLBAR_AVATAR_THREE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageCenterManager.getInstance().removeRedPointListener(MessageCenterManager.Map.CIRCLE_MAIN_FRAGMENT);
        toolbarLeftAvatarView.release(MessageCenterManager.Map.TOOLBAR_AVATAR_THREE);
        toolbarLeftAvatarView = null;
    }
    /**
     * By the EventBus naming convention this runs on the main thread; each heartbeat stops the
     * avatar's animations.
     */
    public void onEventMainThread(HeartBeatEvent heartBeatEvent) {
        toolbarLeftAvatarView.stopAnimations(getContext());
    }

    /**
     * A post sent or deleted elsewhere reloads the feed, as the category lists do.
     */
    public void onEventMainThread(SendCircleSuccessEvent sendCircleSuccessEvent) {
        getFirstData();
    }

    public void onEventMainThread(DeletePostItemEvent deletePostItemEvent) {
        getFirstData();
    }

    @Override
    public CircleHotAdapter getAdapter() {
        CircleHotAdapter adapter = new CircleHotAdapter(new ArrayList<CircleHotInfo>());
        adapter.setTopButtonVisibleListener(this);
        return adapter;
    }

    @Override
    public Call<CircleListInfo<CircleHotInfo>> getFirstCall() {
        return VipcDataClient.getInstance().getNewCircleData().getCircleHotFirst();
    }

    @Override
    public Call<CircleListInfo<CircleHotInfo>> getNextCall() {
        // Paging cursor: the next page is requested after the last chat id the adapter holds, so
        // it depends on the items appended so far.
        return VipcDataClient.getInstance().getNewCircleData().getCircleHotNextPageData(adapter.getLastChatId());
    }

    @Override
    public void executeData(Response<CircleListInfo<CircleHotInfo>> response, boolean isGetFirst) {
        // On a first load a made-up row with id "header" is added before the page's posts. It
        // carries the pinned topic only when the response topic is non-empty; otherwise
        // hasRoofTopic keeps its default.
        if (isGetFirst) {
            CircleHotInfo info = new CircleHotInfo();
            if (response.body().getTopic() != null && response.body().getTopic().length() > 0) {
                info.setHasRoofTopic(true);
                info.setRoofTopic(response.body().getTopic());
            }
            info.set_id("header");
            adapter.addData(info);
        }
        adapter.addData(response.body().getList());
    }

    @Override
    public boolean needLoadMore(Response<CircleListInfo<CircleHotInfo>> response) {
        // Paging continues only while the server reports a positive residue, so 0 or a negative
        // value stops it.
        return response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_circle_hot;
    }

    @Override
    public void updateRedPoint() {
        // For example, a new-interest count of 3 shows the dotted focus icon, and 0 restores the
        // plain one.
        boolean isShowRedPoint = MessageCenterManager.getInstance().getNewInterestCount()>0;
        if(isShowRedPoint){
            toolbar.getMenu().getItem(0).setIcon(R.drawable.circle_focus_menu_point);
        }else{
            toolbar.getMenu().getItem(0).setIcon(R.drawable.circle_focus_menu);
        }
    }

    @Override
    public void showTopButton() {
        aQuery.id(R.id.top).visibility(View.VISIBLE);
    }

    @Override
    public void hideTopButton() {
        aQuery.id(R.id.top).visibility(View.GONE);
    }

    /**
     * Passes the listener on to the avatar view, so it works only after onCreateView and before
     * onDestroy.
     */
    public void setToolbarLeftIconClickListener(ToolbarLeftIconClickListener toolbarLeftIconClickListener) {
        toolbarLeftAvatarView.setToolbarLeftIconClickListener(toolbarLeftIconClickListener);
    }
}
