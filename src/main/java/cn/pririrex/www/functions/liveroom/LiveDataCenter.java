/*
 * Feeds a live room's chat and live-message lists to a LiveDataSourceManager from two sources:
 * paged HTTP requests and a socket.io connection. The HTTP methods keep separate page counters
 * that reset on refresh and advance only after a non-empty page. dataFromSocket must run before
 * the emitting methods (paging, type lists, vote, comment), because they use the socket field
 * without a null check. On connect it emits the room-enter event, and the reply seeds the lists;
 * later pushes and ack replies are parsed with one shared Gson through MyEmitterListener and
 * MyAck, which route ok == 0 to manager.onError and anything else to onSuccessful. disconnect
 * closes the socket and drops the manager.
 */
package cn.pririrex.www.functions.liveroom;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.pririrex.www.entities.ChatRoomGetMoreMessage;
import cn.pririrex.www.entities.ChatRoomMessageInfo;
import cn.pririrex.www.entities.ChatRoomMessageInfoHttp;
import cn.pririrex.www.entities.FirstVisitLiveDataInfo;
import cn.pririrex.www.entities.LiveMessageBaseInfo;
import cn.pririrex.www.entities.LiveRoomGetMoreMessage;
import cn.pririrex.www.entities.LiveRoomMessageInfo;
import cn.pririrex.www.entities.LiveRoomMessageInfoHttp;
import cn.pririrex.www.entities.LiveRoomRemoveInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.manager.LiveDataSourceManager;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import data.VipcDataClient;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 1，直播初次进入，通过接口获取直播数据，然后可以推送
 * 2，接受服务器推送
 */

public class LiveDataCenter {
    /**
     * Receiver of every parsed result and error. disconnect sets it to null; the HTTP callbacks
     * check for that, while the socket listeners call it directly inside their try blocks.
     */
    private LiveDataSourceManager manager;
    /**
     * Room id sent with each HTTP page request and in every socket request body.
     */
    private String rid;
    /**
     * Next HTTP chat page, 1-based: reset to 1 on refresh and incremented only after a page that
     * returned items.
     */
    private int chatCurrentPage = 1;
    /**
     * Next HTTP live-message page, kept separately from the chat counter so the two lists page
     * independently.
     */
    private int liveCurrentPage = 1;
    private Gson gson;
    private Socket socket;
    /**
     * When true, live messages are also handled: the room-enter live list, plus the live push and
     * removal listeners.
     */
    private boolean isBasketball;

    public LiveDataCenter(LiveDataSourceManager manager, String rid, boolean isBasketball) {
        this.manager = manager;
        gson = new Gson();
        this.rid = rid;
        this.isBasketball = isBasketball;
    }


    /**
     * Loads one page of chat messages over HTTP. A refresh restarts at page 1 and replaces the
     * manager's list; otherwise the page is appended. Example: a refresh gets page 1 with 20
     * items, so the counter becomes 2 and the next load-more requests page 2; if that page is
     * empty the counter stays 2 and a later load-more asks for page 2 again.
     */
    public void chatDataFromHttp(final boolean isRefresh) {
        if (isRefresh) {
            chatCurrentPage = 1;
        }
        VipcDataClient.getInstance().getLive().getChatMessagesFromHttp(rid, chatCurrentPage).enqueue(new MyRetrofitCallback<ChatRoomMessageInfoHttp>() {
            @Override
            protected void responseSuccessful(Response<ChatRoomMessageInfoHttp> response) {
                super.responseSuccessful(response);
                try {
                    // The response can arrive after disconnect has cleared the manager, so
                    // delivery is skipped in that case.
                    if (manager != null) {
                        if (isRefresh) {
                            manager.receiveChatList(response.body().getItems());
                        } else {
                            manager.loadMoreChatList(response.body().getItems());
                        }
                        // Advancing only on non-empty pages means an empty tail page is requested
                        // again rather than skipped.
                        if (response.body().getItems().size() > 0) {
                            chatCurrentPage++;
                        }

                    }
                } catch (Exception e) {
                    // A null body or item list throws inside the try and lands here, where it is
                    // reported as a data error instead of escaping the callback.
                    e.printStackTrace();
                    if (manager != null)
                        manager.onError("liveDataFromHttp", "数据有误，请稍后重试");
                }
            }


            @Override
            public void onFailure(Call<ChatRoomMessageInfoHttp> call, Throwable t) {
                // Transport failures with no usable response are reported under the "http" key,
                // separate from malformed-data errors.
                super.onFailure(call, t);
                if (manager != null) {
                    manager.onError("http", "网络错误");
                }
            }
        });
    }

    /**
     * Same paging rules as chatDataFromHttp, but it requests live messages, uses liveCurrentPage
     * and calls the manager's live-list methods.
     */
    public void liveDataFromHttp(final boolean isRefresh) {
        if (isRefresh) {
            liveCurrentPage = 1;
        }
        VipcDataClient.getInstance().getLive().getLiveMessagesFromHttp(rid, liveCurrentPage).enqueue(new MyRetrofitCallback<LiveRoomMessageInfoHttp>() {
            @Override
            protected void responseSuccessful(Response<LiveRoomMessageInfoHttp> response) {
                super.responseSuccessful(response);
                try {
                    if (manager != null) {
                        if (isRefresh) {
                            manager.receiveLiveList(response.body().getItems());
                        } else {
                            manager.loadMoreLiveList(response.body().getItems());
                        }
                        if (response.body().getItems().size() > 0) {
                            liveCurrentPage++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (manager != null)
                        manager.onError("liveDataFromHttp", "数据有误，请稍后重试");
                }
            }


            @Override
            public void onFailure(Call<LiveRoomMessageInfoHttp> call, Throwable t) {
                super.onFailure(call, t);
                if (manager != null) {
                    manager.onError("http", "网络错误");
                }
            }
        });
    }

    /**
     * Socket.io endpoint: the configured live base address plus "/live".
     */
    public static final String HOST = WebDefaultConfig.LIVE + "/live";

    /**
     * Emitted on connect with the room id; the server answers on the same event name with the
     * initial room snapshot.
     */
    private static final String EVENT_ROOM_ENTER = "/room/enter";
    private static final String EVENT_VOTE = "/room/status";
    private static final String EVENT_CHAT_MESSAGE = "/chat/message";
    private static final String EVENT_CHAT_MESSAGE_REMOVE = "/chat/message/remove";
    private static final String EVENT_LIVE_MESSAGE = "/live/message";
    private static final String EVENT_LIVE_MESSAGE_REMOVE = "/live/message/remove";
    private static final String EVENT_SELECTED_MESSAGE = "/good_chat/message";
    private static final String EVENT_SELECTED_MESSAGE_REMOVE = "/good_chat/message/remove";

    private static final String EVENT_SEND_COMMENT = "/chat/message/create";

    private static final String EVENT_SEND_VOTE = "/vote/add";
    /**
     * History requests whose results come back through an ack callback rather than a broadcast
     * event.
     */
    private static final String EVENT_CHAT_MESSAGE_LIST = "/chat/message/list";
    private static final String EVENT_LIVE_MESSAGE_LIST = "/live/message/list";
    private static final String EVENT_SELECTED_MESSAGE_LIST = "/good_chat/message/list";

    /**
     * Page size, sent as "l" in every socket list request.
     */
    private static final int LIMIT = 30;//每页加载的条数
    private static final String EVENT_SCORE = "/score/info";
    /**
     * Prefixes joined with "/message/list" by the type-list methods; CHAT gives
     * "/chat/message/list", the same name as EVENT_CHAT_MESSAGE_LIST.
     */
    private static final String CHAT = "/chat";
    private static final String CHAT_SELECTED = "/good_chat";

    /**
     * Builds the socket, registers every listener and only then connects, so the room-enter reply
     * and early pushes already have handlers. A URISyntaxException is only logged and leaves
     * socket null.
     */
    public void dataFromSocket() {

        try {
            socket = IO.socket(HOST);

            // Hooks each engine.io transport as it is created so its outgoing request headers can
            // be edited.
            socket.io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... objects) {
                    Transport transport = (Transport) objects[0];
                    transport.on("requestHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            // The visitor id is always sent; uid and utk are appended only while
                            // logged in, and the cast to LoginState is done only in that branch.
                            // Example: vid a, uid b, token c gives "vid=a;uid=b;utk=c".
                            Map<String, List<String>> headers = (Map<String, List<String>>) args[0];
                            String cookie = "vid=" + StateManager.getDefaultInstance().getCurState().getVId();
                            if (StateManager.getDefaultInstance().isLogin()) {
                                String uid = ";uid=" + ((LoginState) StateManager.getDefaultInstance().getCurState()).get_id();
                                String utk = ";utk=" + ((LoginState) StateManager.getDefaultInstance().getCurState()).getToken();
                                cookie += uid + utk;
                            }
                            //每次重连前更新cookie信息
                            headers.put("Cookie", Arrays.asList(cookie));
                        }
                    });
                }
            });

            // Runs on every connect, including reconnects, so the room is re-entered and the
            // snapshot reply resets the chat list each time.
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("rid", rid);
                        //client 调用此事件，server返回 本房间的具体信息
                        if (socket != null)
                            socket.emit(EVENT_ROOM_ENTER, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            })
                    .on(EVENT_CHAT_MESSAGE, new MyEmitterListener<ChatRoomMessageInfo>(EVENT_CHAT_MESSAGE) {
                        @Override
                        public Type getType() {
                            return new TypeToken<ChatRoomMessageInfo>() {
                            }.getType();
                        }

                        @Override
                        public void onSuccessful(ChatRoomMessageInfo info) {
                            // Pushed chat messages go to the all-messages list.
                            manager.listenToChat(info, LiveMessageSelectionView.ALL_MESSAGES);
                        }
                    })
                    .on(EVENT_ROOM_ENTER, new MyEmitterListener<FirstVisitLiveDataInfo>(EVENT_ROOM_ENTER) {
                        @Override
                        public Type getType() {
                            return new TypeToken<FirstVisitLiveDataInfo>() {
                            }.getType();
                        }

                        @Override
                        public void onSuccessful(FirstVisitLiveDataInfo info) {
                            // The snapshot replaces the chat list and supplies vote data; a chat
                            // switch of false marks the chat room as shut down.
                            manager.receiveChatList(info.getChat());
                            manager.voteData(info.getRoom());
                            manager.chatRoomShutDown(!info.getRoom().getSwitches().isChatSwitch());
                            // The snapshot's live list is applied only for basketball rooms,
                            // matching the conditional listeners below.
                            if (isBasketball)
                                manager.receiveLiveList(info.getLive());
                        }
                    })
                    .on(EVENT_VOTE, new MyEmitterListener<FirstVisitLiveDataInfo.RoomEntity>(EVENT_VOTE) {
                        @Override
                        public Type getType() {
                            return new TypeToken<FirstVisitLiveDataInfo.RoomEntity>() {
                            }.getType();
                        }

                        @Override
                        public void onSuccessful(FirstVisitLiveDataInfo.RoomEntity info) {
                            // Room-status pushes carry only the room entity and update the vote
                            // data.
                            manager.voteData(info);
                        }
                    })
                    .on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
                        // Connection errors are not forwarded to the manager.
                        @Override
                        public void call(Object... args) {
                        }
                    })
                    .on(EVENT_CHAT_MESSAGE_REMOVE, new MyEmitterListener<LiveRoomRemoveInfo>(EVENT_CHAT_MESSAGE_REMOVE) {
                        @Override
                        public Type getType() {
                            return new TypeToken<LiveRoomRemoveInfo>() {
                            }.getType();
                        }

                        @Override
                        public void onSuccessful(LiveRoomRemoveInfo info) {
                            // A removal identifies the message by its i field; this one targets
                            // the all-messages list.
                            manager.onChatRemove(info.getI(), LiveMessageSelectionView.ALL_MESSAGES);

                        }
                    })
                    .on(EVENT_SELECTED_MESSAGE_REMOVE, new MyEmitterListener<LiveRoomRemoveInfo>(EVENT_SELECTED_MESSAGE_REMOVE) {
                        @Override
                        public Type getType() {
                            return new TypeToken<LiveRoomRemoveInfo>() {
                            }.getType();
                        }

                        @Override
                        public void onSuccessful(LiveRoomRemoveInfo info) {
                            // Removals from the selected-messages feed target the selected list.
                            manager.onChatRemove(info.getI(), LiveMessageSelectionView.SELECTED_MESSAGES);

                        }
                    })
                    .on(EVENT_SELECTED_MESSAGE, new MyEmitterListener<ChatRoomMessageInfo>(EVENT_SELECTED_MESSAGE) {
                        @Override
                        public Type getType() {
                            return new TypeToken<ChatRoomMessageInfo>() {
                            }.getType();
                        }

                        @Override
                        public void onSuccessful(ChatRoomMessageInfo info) {
                            manager.listenToChat(info, LiveMessageSelectionView.SELECTED_MESSAGES);
                        }
                    });
            // Live-message push and removal listeners are registered only for basketball rooms.
            if (isBasketball) {
                socket.on(EVENT_LIVE_MESSAGE, new MyEmitterListener<LiveRoomMessageInfo>(EVENT_LIVE_MESSAGE) {
                    @Override
                    public Type getType() {
                        return new TypeToken<LiveRoomMessageInfo>() {
                        }.getType();
                    }

                    @Override
                    public void onSuccessful(LiveRoomMessageInfo info) {
                        manager.listenToLive(info);
                    }
                })
                        .on(EVENT_LIVE_MESSAGE_REMOVE, new MyEmitterListener<LiveRoomRemoveInfo>(EVENT_LIVE_MESSAGE_REMOVE) {
                            @Override
                            public Type getType() {
                                return new TypeToken<LiveRoomRemoveInfo>() {
                                }.getType();
                            }

                            @Override
                            public void onSuccessful(LiveRoomRemoveInfo info) {
                                manager.onLiveRemove(info.getI());
                            }
                        });
            }
            // Connecting is asynchronous; results arrive later through the listeners registered
            // above.
            socket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();

        }
    }

    /**
     * Requests chat messages older than lastIndex through an ack, and the reply is appended to the
     * chat list.
     */
    public void getMoreChatMessage(int lastIndex) {
        JSONObject jsonObject = getMessageRequestJson(lastIndex);
        socket.emit(EVENT_CHAT_MESSAGE_LIST, jsonObject, new MyAck<ChatRoomGetMoreMessage>(EVENT_CHAT_MESSAGE_LIST) {
            @Override
            public Type getType() {
                return new TypeToken<ChatRoomGetMoreMessage>() {
                }.getType();
            }

            @Override
            public void onSuccessful(ChatRoomGetMoreMessage info) {
                manager.loadMoreChatList(info.getList());
            }
        });
    }

    /**
     * Requests live messages older than lastIndex through an ack, and the reply is appended to the
     * live list.
     */
    public void getMoreLiveMessage(int lastIndex) {
        JSONObject jsonObject = getMessageRequestJson(lastIndex);
        socket.emit(EVENT_LIVE_MESSAGE_LIST, jsonObject, new MyAck<LiveRoomGetMoreMessage>(EVENT_LIVE_MESSAGE_LIST) {
            @Override
            public Type getType() {
                return new TypeToken<LiveRoomGetMoreMessage>() {
                }.getType();
            }

            @Override
            public void onSuccessful(LiveRoomGetMoreMessage info) {
                manager.loadMoreLiveList(info.getList());
            }
        });
    }

    @NonNull
    private JSONObject getMessageRequestJson(int lastIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rid", rid);
            jsonObject.put("s", -1);
            jsonObject.put("e", lastIndex);
            jsonObject.put("by", "desc");
            jsonObject.put("l", LIMIT);
        } catch (JSONException e) {
            // If put fails, the partly filled object is still returned and sent.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    private JSONObject getMessageTypeRequestJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rid", rid);
            jsonObject.put("by", "desc");
            jsonObject.put("l", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Loads the first page for a type picked in LiveMessageSelectionView. SELECTED_MESSAGES emits
     * "/good_chat/message/list", and ALL_MESSAGES and HOST_MESSAGES emit "/chat/message/list". The
     * reply goes to the manager with its type and sets the host-mode cursor.
     */
    public void getMessagesTypeList(final int type) {
        JSONObject jsonObject = getMessageTypeRequestJson();
        String url = getUrlParams(type) + "/message/list";
        socket.emit(url, jsonObject, new MyAck<ChatRoomGetMoreMessage>(url) {
            @Override
            public Type getType() {
                return new TypeToken<ChatRoomGetMoreMessage>() {
                }.getType();
            }

            @Override
            public void onSuccessful(ChatRoomGetMoreMessage info) {
                manager.getMessagesListFromMenu(info.getList(), type);
                getHostListLastId(info);
            }
        });
    }

    /**
     * i of the last raw message in the latest type-list reply; it is the paging cursor for
     * HOST_MESSAGES in place of the caller's lastIndex.
     */
    private int hostModeLastId;

    private void getHostListLastId(ChatRoomGetMoreMessage info) {
        // Null or empty replies leave the cursor unchanged, so the next load-more reuses it.
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            hostModeLastId = info.getList().get(info.getList().size() - 1).getI();
        }
    }

    /**
     * Loads the next page for a type. Host mode pages from hostModeLastId because its shown list
     * is filtered, so the caller's last shown item need not be the last message the server
     * returned. Example: 30 raw messages with 4 having f true append 4 items and move the cursor
     * to the 30th raw message's i.
     */
    public void getMessagesTypeListMore(final int type, int lastIndex) {
        JSONObject jsonObject = null;
        if (type == LiveMessageSelectionView.HOST_MESSAGES) {
            jsonObject = getMessageRequestJson(hostModeLastId);
        } else {
            jsonObject = getMessageRequestJson(lastIndex);
        }

        String url = getUrlParams(type) + "/message/list";
        socket.emit(url, jsonObject, new MyAck<ChatRoomGetMoreMessage>(url) {
            @Override
            public Type getType() {
                return new TypeToken<ChatRoomGetMoreMessage>() {
                }.getType();
            }

            @Override
            public void onSuccessful(ChatRoomGetMoreMessage info) {
                // The cursor is taken from the unfiltered list before filtering, so host paging
                // resumes after the whole raw page.
                getHostListLastId(info);
                if (type == LiveMessageSelectionView.HOST_MESSAGES) {
                    List<ChatRoomMessageInfo> chatRoomMessageInfoList = new ArrayList<>();
                    for (ChatRoomMessageInfo chatRoomMessageInfo : info.getList()) {
                        if (chatRoomMessageInfo.getF()) {
                            chatRoomMessageInfoList.add(chatRoomMessageInfo);
                        }
                    }
                    manager.loadMoreChatList(chatRoomMessageInfoList);
                } else {
                    manager.loadMoreChatList(info.getList());
                }

            }
        });
    }

    /**
     * Maps a message type to its event prefix; any other value, including HOST_MESSAGES, falls
     * back to CHAT.
     */
    public String getUrlParams(int type) {
        String s;
        switch (type) {
            case LiveMessageSelectionView.SELECTED_MESSAGES:
                s = CHAT_SELECTED;
                break;
            case LiveMessageSelectionView.ALL_MESSAGES:
            default:
                s = CHAT;
                break;
        }
        return s;
    }

    /**
     * Sends a vote; nothing happens on success, and only an ack with ok 0 reaches the manager, as
     * an error.
     */
    public void vote(JSONObject jsonObject) {
        socket.emit(EVENT_SEND_VOTE, jsonObject, new MyAck<LiveMessageBaseInfo>(EVENT_SEND_COMMENT) {
            @Override
            public Type getType() {
                return new TypeToken<LiveMessageBaseInfo>() {
                }.getType();
            }

            @Override
            public void onSuccessful(LiveMessageBaseInfo info) {

            }
        });
    }

    /**
     * Sends a comment; a successful ack tells the manager through onCommentSuccessful, and ok 0 is
     * reported as an error.
     */
    public void sendComment(JSONObject jsonObject) {
        socket.emit(EVENT_SEND_COMMENT, jsonObject, new MyAck<LiveMessageBaseInfo>(EVENT_SEND_COMMENT) {
            @Override
            public Type getType() {
                return new TypeToken<LiveMessageBaseInfo>() {
                }.getType();
            }

            @Override
            public void onSuccessful(LiveMessageBaseInfo info) {
                manager.onCommentSuccessful();
            }
        });
    }

    /**
     * Base for ack callbacks: it parses args[0] with getType() and sends ok == 0 to
     * manager.onError with the server text m, or anything else to onSuccessful. Parse failures,
     * missing arguments, or a manager already cleared by disconnect only print a stack trace.
     */
    private abstract class MyAck<T extends LiveMessageBaseInfo> implements Ack {
        /**
         * Label passed to onError so the manager can tell which request failed.
         */
        private String event;

        public MyAck(String event) {
            this.event = event;
        }

        @Override
        public void call(Object... args) {
            T info;
            try {
                // Each subclass supplies a TypeToken type because T is erased at runtime and Gson
                // needs the concrete class.
                info = gson.fromJson(args[0].toString(), getType());
                if (info.getOk() == 0) {
                    manager.onError(event, info.getM());
                } else {
                    onSuccessful(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public abstract Type getType();

        public abstract void onSuccessful(T info);
    }

    /**
     * Same parsing and routing as MyAck, used for server-initiated events, and it also logs each
     * raw payload tagged with its event name.
     */
    private abstract class MyEmitterListener<T extends LiveMessageBaseInfo> implements Emitter.Listener {
        private String event;

        public MyEmitterListener(String event) {
            this.event = event;
        }

        @Override
        public void call(Object... args) {
            T info;
            try {
                Log.d("socket : " + event, args[0].toString());
                info = gson.fromJson(args[0].toString(), getType());
                if (info.getOk() == 0) {
                    manager.onError(event, info.getM());
                } else {
                    onSuccessful(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public abstract Type getType();

        public abstract void onSuccessful(T info);
    }

    /**
     * Closes the socket and clears both references. After this, HTTP callbacks skip delivery, and
     * the emitting methods need a new dataFromSocket call before use.
     */
    public void disconnect() {
        try {
            if (socket != null)
                socket.close();
            manager = null;
            socket = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
