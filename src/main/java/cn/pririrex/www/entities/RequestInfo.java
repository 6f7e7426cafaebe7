package cn.pririrex.www.entities;

/**
 * 圈子、订阅等操作的返回，status 为 "ok" 表示成功
 */
public class RequestInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
