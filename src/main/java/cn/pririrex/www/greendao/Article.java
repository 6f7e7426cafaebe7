package cn.pririrex.www.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

import java.util.Date;

/**
 * Read mark of one article, kept per articleId.
 */
@Entity
public class Article {
    @Id
    private Long id;
    private String articleId;
    private boolean unread;
    private Date createDate;
    private Date updateDate;

    @Generated(hash = 1627066745)
    public Article(Long id, String articleId, boolean unread, Date createDate, Date updateDate) {
        this.id = id;
        this.articleId = articleId;
        this.unread = unread;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }

    @Generated(hash = 742516792)
    public Article() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean isUnread() {
        return this.unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
