package cn.pririrex.www.functions.liveroom;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pririrex.www.activities.BaseActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.adapters.LiveLobbyTabAdapter;
import cn.pririrex.www.entities.ChatRoomMessageInfo;
import cn.pririrex.www.entities.FirstVisitLiveDataInfo;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveRoomMessageInfo;
import cn.pririrex.www.event.BookMatchChanged;
import cn.pririrex.www.event.NotifyDataSetChange;
import cn.pririrex.www.functions.liveroom.bet.LiveBetFragment;
import cn.pririrex.www.functions.liveroom.chat.ChatRoomFragment;
import cn.pririrex.www.functions.liveroom.live.LiveRoomFragment;
import cn.pririrex.www.manager.LiveDataSourceManager;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.ActivityLiveRoomDigitBinding;

import de.greenrobot.event.EventBus;
import drarilix.ycj.videolibrary.video.ExoUserPlayer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间基类：工具栏和预约菜单、评论栏、LiveDataCenter（聊天、直播消息、投票）和聊天、竞猜页。
 * The room's layout holds a toolbar, the pager (viewPager), the comment bar (view_live_comment_bar)
 * and, for rooms with video, a SurfaceView videoView. Tab 0 is the chat room. Socket callbacks arrive
 * on the socket's thread; the chat fragments move their list work to the UI thread themselves.
 */
public abstract class LiveRoomBaseActivity extends BaseActivity implements LiveDataSourceManager,
        LiveChatBaseFragment.LiveChatListener, LiveMessageSelectionView.OnMessageTypeSelectedListener {

    /**
     * The digit room's binding, made by its getDataBinding.
     */
    protected ActivityLiveRoomDigitBinding binding;
    protected View toolbar;
    protected View videoView;
    protected ExoUserPlayer exoPlayerManager;
    protected MenuItem mMenuItem;
    /**
     * The comment count shown in the chat tab.
     */
    protected TextView commentTextView;
    protected ChatRoomFragment chatRoomFragment;
    protected LiveRoomFragment liveRoomFragment;
    protected LiveBetFragment liveBetFragment;

    protected boolean commentBarHasInit;
    /**
     * True while the room is live: messages come over the socket. An ended room is read over HTTP.
     */
    protected boolean isGetFromSocket;
    protected boolean isChatRoomShutDown;
    protected boolean liveAndChatHasInit;
    protected boolean dataCenterHasInit;

    private LiveDataCenter liveDataCenter;

    /**
     * Sets the content view (once) and returns the room's binding.
     */
    public abstract ViewDataBinding getDataBinding();

    /**
     * Loads the room from the intent's "type" and "matchId".
     */
    protected abstract void getLiveRoomData(Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataBinding();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar((Toolbar) toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        videoView = findViewById(R.id.videoView);
        if (videoView != null) {
            exoPlayerManager = new ExoUserPlayer(this, (SurfaceView) videoView);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayerManager != null) {
            exoPlayerManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (liveDataCenter != null) {
            liveDataCenter.disconnect();
        }
        if (exoPlayerManager != null) {
            exoPlayerManager.onDestroy();
        }
    }

    /**
     * The match this room shows, null until its data came.
     */
    protected LiveMatchInfo getMatchInfo() {
        return binding != null ? binding.getInfo() : null;
    }

    protected boolean isBasketball() {
        return "basketball".equals(getIntent().getStringExtra("type"));
    }

    /**
     * True when the vote bar's left side is the guest team.
     */
    protected boolean needReverse() {
        return false;
    }

    // ---------------- 预约菜单 ----------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_room, menu);
        mMenuItem = menu.findItem(R.id.bookmark);
        updateBookmarkMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bookmark) {
            LiveMatchInfo matchInfo = getMatchInfo();
            if (matchInfo != null && matchInfo.getModel() != null) {
                if (matchInfo.getModel().isMark()) {
                    LiveLobbyTabAdapter.unMarkMatch(matchInfo);
                } else if (!Common.isNotifyEnabled()) {
                    CircleCommonMethod.settingDialog(this);
                } else {
                    LiveLobbyTabAdapter.markMatch(matchInfo);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The bookmark shows only before the match starts; red when booked. Before the room's data came,
     * the intent's "mark" decides.
     */
    protected void updateBookmarkMenu() {
        if (mMenuItem == null) {
            return;
        }
        LiveMatchInfo matchInfo = getMatchInfo();
        boolean mark = getIntent().getBooleanExtra("mark", false);
        if (matchInfo != null && matchInfo.getModel() != null) {
            mark = matchInfo.getModel().isMark();
            mMenuItem.setVisible(matchInfo.getModel().getMatchState() == 0);
        }
        mMenuItem.setIcon(mark ? R.drawable.live_bookmark_icon_48_red : R.drawable.live_bookmark_icon_48);
    }

    public void onEventMainThread(NotifyDataSetChange event) {
        updateBookmarkMenu();
    }

    /**
     * A booking of this match changed here or in another screen.
     */
    public void onEventMainThread(BookMatchChanged event) {
        LiveMatchInfo matchInfo = getMatchInfo();
        if (matchInfo != null && LiveLobbyTabAdapter.getKey(event.getMatchInfo()).equalsIgnoreCase(LiveLobbyTabAdapter.getKey(matchInfo))) {
            matchInfo.getModel().setMark(event.getMatchInfo().getModel().isMark());
            updateBookmarkMenu();
            if (chatRoomFragment != null && chatRoomFragment.isAdded()) {
                chatRoomFragment.updateAppointmentState(matchInfo);
            }
        }
    }

    // ---------------- 聊天、竞猜 ----------------

    /**
     * Puts the chat and bet tabs back to their state before the room's data came: the data centre is
     * closed, and the next room data sets up the chat room, the comment bar and the bets again.
     */
    protected void initChatBetTabs() {
        if (liveDataCenter != null) {
            liveDataCenter.disconnect();
            liveDataCenter = null;
        }
        liveAndChatHasInit = false;
        dataCenterHasInit = false;
        commentBarHasInit = false;
        isChatRoomShutDown = false;
        mAq.id(R.id.commentBar).visibility(View.GONE);
        mAq.id(R.id.matchEnd).visibility(View.GONE);
    }

    /**
     * Starts reading room rid: over the socket while the room is live, else its pages over HTTP.
     */
    protected void initDataCenter(String rid) {
        if (liveDataCenter != null) {
            liveDataCenter.disconnect();
        }
        liveDataCenter = new LiveDataCenter(this, rid, isBasketball());
        if (isGetFromSocket) {
            liveDataCenter.dataFromSocket();
        } else {
            liveDataCenter.chatDataFromHttp(true);
            if (isBasketball()) {
                liveDataCenter.liveDataFromHttp(true);
            }
        }
        dataCenterHasInit = true;
    }

    /**
     * The comment bar sends its text to room rid as a chat message. It shows with the chat tab;
     * matchEnd covers it when the room is not live or its chat room is closed.
     */
    protected void initCommentBar(final String rid) {
        final EditText editText = (EditText) findViewById(R.id.commentEdit);
        findViewById(R.id.commentSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StateManager.getDefaultInstance().isLogin()) {
                    startActivity(new Intent(LiveRoomBaseActivity.this, LoginActivity.class));
                    ToastUtils.show(getApplicationContext(), "请先登录");
                    return;
                }
                String text = editText.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.show(getApplicationContext(), "请输入内容");
                    return;
                }
                try {
                    JSONObject content = new JSONObject();
                    content.put("m", text);
                    JSONObject message = new JSONObject();
                    message.put("rid", rid);
                    message.put("t", 0);
                    message.put("c", content);
                    liveDataCenter.sendComment(message);
                    editText.setText("");
                    Common.showIM(false, editText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        commentBarHasInit = true;
        showCommentBar();
    }

    protected void showCommentBar() {
        if (commentBarHasInit && ((ViewPager) findViewById(R.id.viewPager)).getCurrentItem() == 0) {
            mAq.id(R.id.commentBar).visibility(View.VISIBLE);
            mAq.id(R.id.matchEnd).visibility((!isGetFromSocket) || isChatRoomShutDown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The number of messages the chat tab holds, shown beside its title.
     */
    private void updateCommentCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (commentTextView != null && chatRoomFragment.adapter != null) {
                    int count = chatRoomFragment.adapter.getData().size();
                    commentTextView.setText(count > 0 ? String.valueOf(count) : "");
                }
            }
        });
    }

    // ---------------- LiveChatListener：聊天、直播页的翻页和投票 ----------------

    /**
     * Older messages of the tab (1 live, 2 chat) before lastIndex.
     */
    @Override
    public void onRefresh(int roomType, int lastIndex) {
        if (liveDataCenter == null) {
            stopLoading();
            return;
        }
        if (isGetFromSocket) {
            if (roomType == 1) {
                liveDataCenter.getMoreLiveMessage(lastIndex);
            } else {
                liveDataCenter.getMessagesTypeListMore(chatRoomFragment.getChatType(), lastIndex);
            }
        } else if (roomType == 1) {
            liveDataCenter.liveDataFromHttp(false);
        } else {
            liveDataCenter.chatDataFromHttp(false);
        }
    }

    /**
     * Reloads the tab (1 live, 2 chat). A live room's newest messages come over the socket by
     * themselves, so there the pull only ends.
     */
    @Override
    public void loadMore(int roomType) {
        if (liveDataCenter == null || isGetFromSocket) {
            if (roomType == 1) {
                liveRoomFragment.socketLoadMore();
            } else {
                chatRoomFragment.socketLoadMore();
            }
        } else if (roomType == 1) {
            liveDataCenter.liveDataFromHttp(true);
        } else {
            liveDataCenter.chatDataFromHttp(true);
        }
    }

    @Override
    public void vote(JSONObject jsonObject) {
        if (liveDataCenter != null && isGetFromSocket) {
            liveDataCenter.vote(jsonObject);
        }
    }

    @Override
    public void onMessageTypeMenuClicked(int type) {
        chatRoomFragment.setChatType(type);
        if (liveDataCenter != null && isGetFromSocket) {
            liveDataCenter.getMessagesTypeList(type);
        }
    }

    private void stopLoading() {
        if (chatRoomFragment != null) {
            chatRoomFragment.onError();
        }
        if (liveRoomFragment != null) {
            liveRoomFragment.onError();
        }
    }

    // ---------------- LiveDataSourceManager ----------------

    @Override
    public void receiveChatList(List<ChatRoomMessageInfo> list) {
        chatRoomFragment.receiveList(list);
        updateCommentCount();
    }

    @Override
    public void loadMoreChatList(List<ChatRoomMessageInfo> list) {
        chatRoomFragment.loadMoreList(list);
        updateCommentCount();
    }

    @Override
    public void receiveLiveList(List<LiveRoomMessageInfo> list) {
        if (liveRoomFragment != null) {
            liveRoomFragment.receiveList(list);
        }
    }

    @Override
    public void loadMoreLiveList(List<LiveRoomMessageInfo> list) {
        if (liveRoomFragment != null) {
            liveRoomFragment.loadMoreList(list);
        }
    }

    @Override
    public void onError(String event, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLoading();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(getApplicationContext(), msg);
                }
            }
        });
    }

    @Override
    public void listenToChat(ChatRoomMessageInfo info, int type) {
        chatRoomFragment.newChatMessage(info, type);
        updateCommentCount();
    }

    @Override
    public void listenToLive(LiveRoomMessageInfo info) {
        if (liveRoomFragment != null) {
            liveRoomFragment.newLiveMessage(info);
        }
    }

    @Override
    public void voteData(final FirstVisitLiveDataInfo.RoomEntity roomEntity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatRoomFragment.initVoteData(roomEntity, needReverse());
            }
        });
    }

    @Override
    public void chatRoomShutDown(boolean isShutDown) {
        isChatRoomShutDown = isShutDown;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCommentBar();
            }
        });
    }

    /**
     * Removes the message from the chat list when the list shows messages of that type (the host
     * list is made of all-messages).
     */
    @Override
    public void onChatRemove(int i, int type) {
        int chatType = chatRoomFragment.getChatType();
        if (chatType == type || (chatType == LiveMessageSelectionView.HOST_MESSAGES && type == LiveMessageSelectionView.ALL_MESSAGES)) {
            chatRoomFragment.removeMessage(i);
        }
    }

    @Override
    public void onLiveRemove(int i) {
        if (liveRoomFragment != null) {
            liveRoomFragment.removeMessage(i);
        }
    }

    @Override
    public void getMessagesListFromMenu(List<ChatRoomMessageInfo> list, int type) {
        chatRoomFragment.executeMessageTypeChange(list, type);
    }

    @Override
    public void onCommentSuccessful() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatRoomFragment.commentSuccessful();
            }
        });
    }
}
