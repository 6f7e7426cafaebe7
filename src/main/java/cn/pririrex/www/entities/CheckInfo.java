/*
 * Carries an update-check result as plain fields with getters and setters: an update flag, a
 * message, a package URL, and current and check version numbers.
 */
package cn.pririrex.www.entities;

public class CheckInfo {
    /**
     * Stored as given; nothing in this class derives it by comparing currentVersion with
     * checkVersion.
     */
    private boolean update;
    private int currentVersion;
    private String updateMsg;
    private String packageUrl;

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    private int checkVersion;


    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public int getCheckVersion() {
        return checkVersion;
    }

    public void setCheckVersion(int checkVersion) {
        this.checkVersion = checkVersion;
    }
}
