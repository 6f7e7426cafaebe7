/*
 * Base model of article list entries. The server fields have getters only, while unread is local
 * state that starts true and is changed only through setUnread. ArticlesEntity extends it, so any
 * field added here appears in those rows as well.
 */
package cn.pririrex.www.entities;

/**
 * 文章基础模型
 */
public class ArticleInfoModel {
    private String _id;
    private String articleId;
    private String title;
    private String thumbnail;
    private String tag;
    private String type;
    private String link;
    private int commentCount;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * Changes only this object's mark; nothing here stores or sends it anywhere.
     */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
