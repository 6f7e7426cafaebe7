/*
 * A write-only request body with setters for count, uid and utk. A count that is never set stays
 * 0.
 */
package cn.pririrex.www.entities;

/**
 * 申请上传凭证的请求体：count 是要上传的图片数
 */
public class UploadAvatarRequest {
    private int count;
    private String uid;
    private String utk;

    public void setCount(int count) {
        this.count = count;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtk(String utk) {
        this.utk = utk;
    }
}
