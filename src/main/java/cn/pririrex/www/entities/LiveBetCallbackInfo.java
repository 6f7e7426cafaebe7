/*
 * Read-only result holder whose single field is the status string.
 */
package cn.pririrex.www.entities;

/**
 * 下注和签到的返回，status为"ok"表示成功
 */
public class LiveBetCallbackInfo {

    private String status;

    public String getStatus() {
        return status;
    }
}
