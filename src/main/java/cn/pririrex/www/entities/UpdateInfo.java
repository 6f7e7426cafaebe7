/*
 * Holds the parsed update check. check and currentVersion are plain ints; missing values read as 0
 * and update reads as false.
 */
package cn.pririrex.www.entities;

/**
 * 版本更新信息：check 是正在审核的版本号，currentVersion 是最新版本号，update 为强制更新
 */
public class UpdateInfo {
    private int check;
    private int currentVersion;
    private boolean update;
    /**
     * Text to show with the update, stored as received.
     */
    private String updateInfo;
    private String downloadUrl;

    public int getCheck() {
        return check;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
