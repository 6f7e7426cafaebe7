/*
 * Read-only holder for a single string, null when the response lacks it.
 */
package cn.pririrex.www.entities;

/**
 * 视频直播信号
 */
public class LiveSignalInfo {

    /**
     * 播放地址
     */
    private String signal;

    public String getSignal() {
        return signal;
    }
}
