/*
 * Holds a parsed news article: id, title, tag, thumbnail, image list, comment count, display mode
 * vt and an AppEntity target. Every field is read-only, and getItemType is fixed at -11 here, so
 * another layout needs a subclass that overrides it.
 */
package cn.pririrex.www.entities.home;

import cn.pririrex.www.entities.AppEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资讯文章。vt 为展示方式（1 带播放标记；子类按 2/3/4 选视频、大图、三图布局），
 * 本类本身按图文行（-11）显示。
 */
public class NewArticlesListItemInfo implements MultiItemEntity {
    private String _id;
    private String title;
    private String tag;
    private String thumbnail;
    /**
     * Null when the response has no images; getImages hands back the array itself.
     */
    private String[] images;
    private int commentCount;
    /**
     * Reads as 0 when missing, which matches none of the display modes listed above.
     */
    private int vt;
    private AppEntity app;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String[] getImages() {
        return images;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getVt() {
        return vt;
    }

    public AppEntity getApp() {
        return app;
    }

    /**
     * Overridden by the subclasses that map vt to their own layouts.
     */
    @Override
    public int getItemType() {
        return -11;
    }
}
