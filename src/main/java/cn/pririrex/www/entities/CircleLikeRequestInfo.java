/*
 * One object serves as both request and response: only wonderful can be set, and only statusCode,
 * status and message can be read back.
 */
package cn.pririrex.www.entities;

/**
 * 点赞/踩：请求体是 wonderful（1 赞，-1 踩），返回读 statusCode、status、message
 */
public class CircleLikeRequestInfo {
    private int wonderful;
    private int statusCode;
    private String status;
    private String message;

    /**
     * Any int is stored as given; nothing here limits it to 1 or -1.
     */
    public void setWonderful(int wonderful) {
        this.wonderful = wonderful;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
