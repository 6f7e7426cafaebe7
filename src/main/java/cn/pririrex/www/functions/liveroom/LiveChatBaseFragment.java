/*
 * Shows a live room's chat as a newest-first list in a RecyclerView and relays pull-to-refresh and
 * load-more gestures to a host-supplied LiveChatListener. The host pushes results back through
 * receiveList, loadMoreList, newMessage and removeMessage, and each of these posts its adapter
 * changes onto the UI thread. A message that arrives while the user is scrolled away from the top
 * is counted in a floating hint instead of moving the view. For closed or pre-match rooms, both
 * gestures are switched off and a single placeholder message is shown instead.
 */
package cn.pririrex.www.functions.liveroom;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveMessageInfo;
import cn.pririrex.www.fragments.BaseFragment;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;
import cn.pririrex.www.views.MySHSwipeRefreshLayout;

import com.app.vipc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply the concrete adapter, the room type number sent to the listener, a blank
 * message instance and the text shown when the room is not open.
 */
public abstract class LiveChatBaseFragment<T extends LiveMessageInfo, K extends LiveChatBaseAdapter<T>> extends BaseFragment
        implements MySHSwipeRefreshLayout.SwipeRefreshListener, LiveChatBaseAdapter.ScrollToButtomListener {

    protected K adapter;
    protected RecyclerView recyclerView;
    protected MySHSwipeRefreshLayout swipeRefreshLayout;
    protected LiveChatListener liveChatListener;
    protected List<T> mDatas;
    protected TextView mNewMessageHint;
    protected int newMessageCount = 0;//记录新消息的数量
    protected String leftLogo;
    protected String rightLogo;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.view_chat_live);
        // The list must exist before getAdapter runs, because the subclass builds its adapter
        // around it.
        mDatas = new ArrayList<>();
        adapter = getAdapter(mDatas);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        mNewMessageHint = (TextView) findViewById(R.id.newMessageHint);
        // Tapping the hint hides it and jumps to the newest message at position 0.
        mNewMessageHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // The adapter calls back onTop, which clears the unseen-message counter.
        adapter.setScrollToButtomListener(this);
        swipeRefreshLayout = (MySHSwipeRefreshLayout) findViewById(R.id.mySHSwipeRefreshLayout);
        swipeRefreshLayout.setListener(this);
    }

    @Override
    public void refresh() {
        try {
            // Does nothing until setLiveChatListener has been called. If the listener throws, the
            // spinner is stopped so the layout is not left loading.
            if (liveChatListener != null)
                liveChatListener.loadMore(getType());
        } catch (Exception e) {
            e.printStackTrace();
            stopLoading();
        }
    }

    @Override
    public void loadMore() {
        try {
            // Sends the room type and the index of the oldest loaded message, or -1 when the list
            // is empty (see getLastIndex).
            if (liveChatListener != null)
                liveChatListener.onRefresh(getType(), getLastIndex());
        } catch (Exception e) {
            e.printStackTrace();
            stopLoading();
        }
    }

    protected void newMessage(final T messageInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index 0 is the newest message, so new arrivals are inserted at the head.
                adapter.addData(0, messageInfo);
                if (Common.isSlideToTop(recyclerView)) {
                    recyclerView.smoothScrollToPosition(0);
                    hideNewMessageHint();
                } else {
                    newMessageCount++;
                    mNewMessageHint.setVisibility(View.VISIBLE);
                    // The counter keeps rising, but the hint caps its display. For example, the
                    // 100th unseen message shows "..." instead of "100".
                    if (newMessageCount > 99) {
                        mNewMessageHint.setText("...");
                    } else {
                        mNewMessageHint.setText(newMessageCount + "");
                    }
                }
            }
        });
    }

    //清零新消息计数并隐藏新消息提示气泡
    private void hideNewMessageHint() {
        newMessageCount = 0;
        mNewMessageHint.setVisibility(View.GONE);
    }

    @Override
    public void onTop() {
        hideNewMessageHint();
    }

    /**
     * Replaces the whole list with the given messages. The catch only covers failures while
     * posting to the UI thread, not errors inside run.
     */
    public void receiveList(final List<T> messageList) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopLoading();
                    adapter.clearData();
                 adapter.addData(messageList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadMoreList(final List<T> messageList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    stopLoading();
                    // The old count is the position of the first appended item. For example, with
                    // 20 items plus 10 more, the list scrolls to position 20.
                    int tempCount = adapter.getItemCount();
                    adapter.addData(messageList);
                    recyclerView.smoothScrollToPosition(tempCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The argument is matched against each message's getI value, not its list position. Only the
     * first match is removed, and nothing happens if none matches.
     */
    public void removeMessage(final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            T info = adapter.getData().get(i);
                            if (info.getI() == position) {
                                adapter.remove(i);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected abstract K getAdapter(List<T> messageList);

    protected abstract int getType();

    public void onError() {
        stopLoading();
    }

    /**
     * Ends both the refresh and load-more animations. The null check covers calls made before
     * onCreateView has bound the layout.
     */
    protected void stopLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadmore();
        }
    }

    public void setLiveChatListener(LiveChatListener liveChatListener) {
        this.liveChatListener = liveChatListener;
    }

    /**
     * Implemented by the host that fetches messages. It receives the room type from getType, and
     * for onRefresh also the last message's index.
     */
    public interface LiveChatListener {
        void onRefresh(int roomType, int i);

        void loadMore(int roomType);

        void vote(JSONObject jsonObject);
    }

    /**
     * Returns the getI of the last element in mDatas, which is the oldest shown message because
     * new ones go in at the head, or -1 when mDatas is empty.
     */
    public int getLastIndex() {
        int i = -1;
        try {
            if (mDatas.size() > 0)
                i = (mDatas.get(mDatas.size() - 1)).getI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public void socketLoadMore() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the refresh animation is ended here. A load-more in progress keeps running.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Turns off both gestures and appends one message whose content text comes from
     * roomNotOpenHint.
     */
    public void roomNotOpen() {
        shutDownRefresh();
        T info = getInfoInstance();
        LiveMessageInfo.ContentEntity contentEntity = new LiveMessageInfo.ContentEntity();
        contentEntity.setM(roomNotOpenHint());
        info.setC(contentEntity);
        adapter.addData(info);
    }

    /**
     * Rebinds every row, because any item may depend on the match info.
     */
    public void updateAppointmentState(LiveMatchInfo matchInfo) {
        adapter.setMatchInfo(matchInfo);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends an empty-content placeholder with its type set to -2, after storing the match info
     * on the adapter.
     */
    public void showAppointment(LiveMatchInfo matchInfo) {
        shutDownRefresh();
        T info = getInfoInstance();
        LiveMessageInfo.ContentEntity contentEntity = new LiveMessageInfo.ContentEntity();
        info.setC(contentEntity);
        info.setT(-2);
        adapter.setMatchInfo(matchInfo);
        adapter.addData(info);
    }

    protected abstract String roomNotOpenHint();

    protected abstract T getInfoInstance();

    /**
     * Once both gestures are disabled, nothing in this class turns them back on.
     */
    private void shutDownRefresh() {
        swipeRefreshLayout.setRefreshEnable(false);
        swipeRefreshLayout.setLoadmoreEnable(false);
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    /**
     * Confirms a sent comment with a toast saying it will appear in the chat room.
     */
    public void commentSuccessful() {
        ToastUtils.show(getApplicationContext(), "发送成功，评论将在聊天室展示");
    }
}
