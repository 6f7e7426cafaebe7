/*
 * A column entry whose rows always report type -17. name and defaultResId have setters, so the
 * client can also build a local entry such as the "more" item.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 专栏
 */
public class ColumnsListItemInfo implements MultiItemEntity {
    private String id;
    private String name;
    private String avatar;
    private String desc;
    private String showTime;
    // 本地图标（"更多"入口），非 0 时代替 avatar
    private int defaultResId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Lets the client relabel an entry after parsing or name one it built itself.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    /**
     * Parsed items leave this at 0, so only entries the client builds get a local icon in place of
     * the avatar.
     */
    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    @Override
    public int getItemType() {
        return -17;// MainColumnsListModel.ITEMENTITY_TYPE_COLUMNS_NEWS_CATEGORY
    }
}
