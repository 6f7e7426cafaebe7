package cn.pririrex.www.manager;

import android.os.Handler;
import android.os.Looper;

import cn.pririrex.www.entities.CircleMessageManagerInfo;
import cn.pririrex.www.state.StateManager;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.EnumMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Red points of the app. While the user is logged in it asks the server every minute for the
 * unread messages, new fans and new posts of followed users, then tells every red-point listener
 * (one per Map key) and the user-info listener. All work happens on the main thread.
 */
public class MessageCenterManager {

    /**
     * 轮询间隔
     */
    private static final long CHECK_INTERVAL = 60 * 1000;

    private static final MessageCenterManager instance = new MessageCenterManager();

    /**
     * Where a red point is shown; each key holds one listener.
     */
    public enum Map {
        LEFT_MENU, CIRCLE_MAIN_FRAGMENT, TOOLBAR_AVATAR_ONE, TOOLBAR_AVATAR_TWO, TOOLBAR_AVATAR_THREE, TOOLBAR_AVATAR_FOUR
    }

    public interface RedPointListener {
        void updateRedPoint();
    }

    public interface UserInfoUpdateListener {
        void OnUserInfoUpdate(CircleMessageManagerInfo.NewEntity entity);
    }

    private final EnumMap<Map, RedPointListener> redPointListeners = new EnumMap<>(Map.class);
    private UserInfoUpdateListener userInfoUpdateListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean checking;

    //新粉丝数
    private int newFans;
    //未读消息数（角标）
    private int messageCount;
    //消息中心里标红点的回复条数，离开消息中心时清零
    private int unreadMessageCount;
    //关注的人的新帖数
    private int newInterestCount;
    private boolean hasNewVersion;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (!StateManager.getDefaultInstance().isLogin()) {
                stopCheckingRedPoint();
                return;
            }
            checkRedPoint();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public static MessageCenterManager getInstance() {
        return instance;
    }

    public void addRedPointListener(Map map, RedPointListener listener) {
        redPointListeners.put(map, listener);
        // shows the current state at once, not only after the next answer
        listener.updateRedPoint();
    }

    public void removeRedPointListener(Map map) {
        redPointListeners.remove(map);
    }

    public void setUserInfoUpdateListener(UserInfoUpdateListener userInfoUpdateListener) {
        this.userInfoUpdateListener = userInfoUpdateListener;
    }

    /**
     * Starts polling now; a second call while polling does nothing. Polling ends by itself once
     * the user is logged out.
     */
    public void autoCheckRedPoint() {
        if (checking) {
            return;
        }
        checking = true;
        handler.post(checkTask);
    }

    public void stopCheckingRedPoint() {
        checking = false;
        handler.removeCallbacks(checkTask);
    }

    private void checkRedPoint() {
        VipcDataClient.getInstance().getUserData().getUnreadNewInfos().enqueue(new Callback<CircleMessageManagerInfo>() {
            @Override
            public void onResponse(Call<CircleMessageManagerInfo> call, Response<CircleMessageManagerInfo> response) {
                // an answer that arrives after stopping (e.g. after logout) is dropped
                if (!checking || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                CircleMessageManagerInfo info = response.body();
                newFans = info.getNewFans();
                messageCount = info.getMessageCount();
                unreadMessageCount = Math.max(unreadMessageCount, messageCount);
                newInterestCount = info.getNewInterestCount();
                notifyRedPointListeners();
                if (userInfoUpdateListener != null && info.getNewX() != null) {
                    userInfoUpdateListener.OnUserInfoUpdate(info.getNewX());
                }
            }

            @Override
            public void onFailure(Call<CircleMessageManagerInfo> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void notifyRedPointListeners() {
        for (RedPointListener listener : new ArrayList<>(redPointListeners.values())) {
            listener.updateRedPoint();
        }
    }

    public int getNewFans() {
        return newFans;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getNewInterestCount() {
        return newInterestCount;
    }

    /**
     * The avatar opens the side menu, so it shows a red point for what the menu marks: new fans,
     * unread messages and a new version.
     */
    public boolean getAvatarNeedShowRedPoint() {
        return newFans > 0 || messageCount > 0 || hasNewVersion;
    }

    public void clearMessageCount() {
        messageCount = 0;
        unreadMessageCount = 0;
        notifyRedPointListeners();
    }

    public void clearInterestCount() {
        newInterestCount = 0;
        notifyRedPointListeners();
    }

    /**
     * 退出登录时清空所有计数
     */
    public void clearAll() {
        newFans = 0;
        messageCount = 0;
        unreadMessageCount = 0;
        newInterestCount = 0;
        notifyRedPointListeners();
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        notifyRedPointListeners();
    }
}
