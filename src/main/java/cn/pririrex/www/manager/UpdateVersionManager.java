package cn.pririrex.www.manager;

import android.content.Context;

import cn.pririrex.www.entities.UpdateInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PreferencesUtils;

/**
 * Holds the last answer of the update check (UpdateHandler) and what the app knows of itself:
 * market (channel) and version code.
 */
public class UpdateVersionManager {
    /**
     * 审核状态，与 VersionCheckingManager 读取的是同一个键
     */
    private static final String IS_UNDER_CHECK = "IS_UNDER_CHECK_VIPC";

    private static final UpdateVersionManager instance = new UpdateVersionManager();

    private UpdateInfo updateInfo;

    public static UpdateVersionManager getInstance() {
        return instance;
    }

    /**
     * 本应用的市场（渠道），服务器据此给出该渠道的版本
     */
    public String getSelfMarket(Context context) {
        return Common.getChannelID(context);
    }

    public int getSelfVersionCode(Context context) {
        return Common.getVersionCode(context);
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * true: this version is under review
     */
    public void setCheckStatus(Context context, boolean isCheck) {
        PreferencesUtils.putBoolean(context, IS_UNDER_CHECK, isCheck);
    }

    /**
     * True once the update check in this process has found a newer version than this one.
     */
    public boolean isNeedUpdate(Context context) {
        return updateInfo != null && updateInfo.getCurrentVersion() > getSelfVersionCode(context);
    }

    /**
     * APK file name of the newest version, e.g. "com.app.vipc_120.apk".
     */
    public String getUpdateFileName(Context context) {
        return context.getPackageName() + "_" + updateInfo.getCurrentVersion() + ".apk";
    }

    public String getDownloadUrl(Context context) {
        return updateInfo.getDownloadUrl();
    }
}
