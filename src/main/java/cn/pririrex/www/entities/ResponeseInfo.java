/*
 * Holds a two-field status result. A missing statusCode reads as 0, which does not equal the
 * success value 200.
 */
package cn.pririrex.www.entities;

/**
 * 通行证短信、改密码等请求的返回，statusCode 200 为成功，否则 errorMsg 是原因
 */
public class ResponeseInfo {
    private int statusCode;
    private String errorMsg;

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
