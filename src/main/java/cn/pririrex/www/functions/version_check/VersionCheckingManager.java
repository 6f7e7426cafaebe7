/*
 * Tracks whether the installed build is the one under store review, keeping the flag in
 * preferences and telling registered listeners when it flips. getData asks the setting service for
 * the check version of this app and channel and compares it with the local version code. It writes
 * and broadcasts only when the state changes. getCheckStatus and notifyListeners both read the
 * stored flag, which counts as true until it is first written.
 */
package cn.pririrex.www.functions.version_check;

import android.content.Context;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.CheckInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.PreferencesUtils;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 *版本审核机制的控制类
 */
public class VersionCheckingManager {

    /**
     * 用来标记是否处于审核状态
     */
    private static final String IS_UNDER_CHECK = "IS_UNDER_CHECK_VIPC";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VersionCheckingManager instance;

    private List<NotifyCheckStatusListener> listenerArray = new ArrayList<>();

    public static VersionCheckingManager getInstance() {
        if (instance == null) {
            synchronized (VersionCheckingManager.class) {
                if (instance == null) {
                    instance = new VersionCheckingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Last response body from getData; null until a request succeeds.
     */
    private CheckInfo checkInfo;

    public void getData() {
        final int versionCode = Common.getVersionCode(MyApplication.context);
        VipcDataClient.getInstance().getSetting().checkStatus(MyApplication.APP_NAME, Common.getChannelID(MyApplication.context)).enqueue(new MyRetrofitCallback<CheckInfo>() {
            @Override
            protected void responseSuccessful(Response<CheckInfo> response) {
                super.responseSuccessful(response);
                checkInfo = response.body();
                // A match means this build is the version being checked.
                if (versionCode == response.body().getCheckVersion()) {//审核状态

                    // With the default of true, a first run already counts as under check, so
                    // nothing is written or sent here; only a stored false flips to true.
                    if (!PreferencesUtils.getBoolean(MyApplication.context, IS_UNDER_CHECK, true)) {//之前不是处于审核状态。提示给用户
                        PreferencesUtils.putBoolean(MyApplication.context, IS_UNDER_CHECK, true);
                        notifyListeners();
                    }

                } else {//非审核状态

                    // Because the default is true, a first run that is not under check writes
                    // false and notifies, for example when the check version is 12 and the local
                    // code is 13.
                    if (PreferencesUtils.getBoolean(MyApplication.context, IS_UNDER_CHECK, true)) {//之前处于审核状态，提示给用户
                        PreferencesUtils.putBoolean(MyApplication.context, IS_UNDER_CHECK, false);
                        notifyListeners();
                    }

                }
            }
        });
    }

    private void notifyListeners() {
        for (NotifyCheckStatusListener notifyCheckStatusListener : listenerArray) {
            // Reads the value that getData just wrote, so listeners get the new state.
            notifyCheckStatusListener.notifyCheckStatus(PreferencesUtils.getBoolean(MyApplication.context, IS_UNDER_CHECK, true));
        }
    }

    public synchronized void register(NotifyCheckStatusListener notifyCheckStatusListener) {
        listenerArray.add(notifyCheckStatusListener);
    }

    public synchronized void unregister(NotifyCheckStatusListener notifyCheckStatusListener) {
        listenerArray.remove(notifyCheckStatusListener);
    }

    public interface NotifyCheckStatusListener {
        void notifyCheckStatus(boolean isCheck);
    }

    public CheckInfo getCheckInfo() {
        return checkInfo;
    }

    /**
     * 获取审核状态，true为审核状态,未保存时默认返回true,异常时返回false
     */
    public boolean getCheckStatus(Context context) {
        // Stays false if reading the preference throws.
        boolean isCheck = false;
        try {
            isCheck = PreferencesUtils.getBoolean(context, IS_UNDER_CHECK, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCheck;
    }
}
