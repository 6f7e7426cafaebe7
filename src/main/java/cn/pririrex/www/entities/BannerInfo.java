/*
 * One carousel slide: title, image, a type string, a link and an articleId, all read-only through
 * getters.
 */
package cn.pririrex.www.entities;

/**
 * 轮播图
 */
public class BannerInfo {
    private String title;
    private String image;
    private String type;
    private String link;
    private String articleId;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getArticleId() {
        return articleId;
    }
}
