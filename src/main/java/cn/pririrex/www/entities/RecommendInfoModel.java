/*
 * Holds a recommended article as parsed: ids, title, image, tag, type, comment count and an
 * AppEntity target, plus one flag kept on the client.
 */
package cn.pririrex.www.entities;

/**
 * 推荐文章
 */
public class RecommendInfoModel {
    private String _id;
    private String articleId;
    private String title;
    private String image;
    private String tag;
    private String type;
    private int commentCount;
    /**
     * The target AppEntity; it stays null when the response leaves it out.
     */
    private AppEntity app;
    // 本地阅读状态，接口不返回时视为未读
    private boolean unread = true;

    public String get_id() {
        return _id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public AppEntity getApp() {
        return app;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * This is the only setter, so unread is the one field the client changes after parsing; every
     * other field comes from the response alone.
     */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
