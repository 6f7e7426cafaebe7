/*
 * Mutable holder for the share dialog. Every field has a getter and a setter, so a caller builds
 * it field by field rather than through a constructor.
 */
package cn.pririrex.www.entities;

/**
 * 分享弹窗的内容：type 为 article、browser 或 image，putUrl 是分享出去的链接，image 是缩略图地址
 */
public class ShareViewInfo {
    /**
     * A plain string, not an enum, so an unknown type is stored without complaint.
     */
    private String type;
    /**
     * The m prefix carries into the accessor names getmTitle and setmTitle, so renaming the field
     * means renaming them as well.
     */
    private String mTitle;
    private String mDescription;
    private String putUrl;
    private String image;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getPutUrl() {
        return putUrl;
    }

    public void setPutUrl(String putUrl) {
        this.putUrl = putUrl;
    }

    public String getImage() {
        return image;
    }

    /**
     * The thumbnail address is stored as given, with no check that it is a valid address.
     */
    public void setImage(String image) {
        this.image = image;
    }
}
