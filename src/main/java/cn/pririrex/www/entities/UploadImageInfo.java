/*
 * Holds a parsed upload credential pair; neither field changes after parsing.
 */
package cn.pririrex.www.entities;

/**
 * 上传一张图片用的凭证：token 和存储的 key
 */
public class UploadImageInfo {
    private String token;
    private String key;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
