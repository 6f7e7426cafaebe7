package cn.pririrex.www.manager;

import cn.pririrex.www.entities.ChatRoomMessageInfo;
import cn.pririrex.www.entities.FirstVisitLiveDataInfo;
import cn.pririrex.www.entities.LiveRoomMessageInfo;

import java.util.List;

/**
 * Receives what LiveDataCenter gets from the live room's socket and HTTP calls. Socket callbacks
 * arrive on the socket's thread, not on the UI thread.
 */
public interface LiveDataSourceManager {

    /**
     * A whole chat list that replaces the shown one (room entered, or first HTTP page).
     */
    void receiveChatList(List<ChatRoomMessageInfo> list);

    /**
     * Older chat messages to append.
     */
    void loadMoreChatList(List<ChatRoomMessageInfo> list);

    void receiveLiveList(List<LiveRoomMessageInfo> list);

    void loadMoreLiveList(List<LiveRoomMessageInfo> list);

    /**
     * event is the socket event or "http"; msg is the text to show.
     */
    void onError(String event, String msg);

    /**
     * A new chat message; type is LiveMessageSelectionView.ALL_MESSAGES or SELECTED_MESSAGES.
     */
    void listenToChat(ChatRoomMessageInfo info, int type);

    void listenToLive(LiveRoomMessageInfo info);

    void voteData(FirstVisitLiveDataInfo.RoomEntity roomEntity);

    void chatRoomShutDown(boolean isShutDown);

    /**
     * The chat message with sequence i was removed from the list of the given type.
     */
    void onChatRemove(int i, int type);

    void onLiveRemove(int i);

    /**
     * The first page of the message type chosen in the chat room's menu.
     */
    void getMessagesListFromMenu(List<ChatRoomMessageInfo> list, int type);

    void onCommentSuccessful();
}
