/*
 * A horizontal entry item built in one of two ways: by parsing (id, name, icon) or locally through
 * the four-argument constructor, which sets the name, an icon resource, an event string and a
 * target class. Every instance reports row type -5, whichever way it was built.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 横向图标入口。id、name、icon 来自接口；tmp 开头的字段和 cls 是本地入口用的。
 */
public class TabCoinItemInfo implements MultiItemEntity {
    private String id;
    private String name;
    private String icon;
    // 本地图标，非 0 时代替 icon
    private int tmpResId;
    private String tmpUmengEvents;
    private String tmpCategory;
    // 点击打开的页面
    private Class<?> cls;

    /**
     * Used for parsed items; it leaves tmpResId at 0 and cls null, so such an item has no local
     * icon and no target class until setters supply them.
     */
    public TabCoinItemInfo() {
    }

    /**
     * For local entries: id, icon and tmpCategory stay null unless they are set afterwards.
     */
    public TabCoinItemInfo(String name, int tmpResId, String tmpUmengEvents, Class<?> cls) {
        this.name = name;
        this.tmpResId = tmpResId;
        this.tmpUmengEvents = tmpUmengEvents;
        this.cls = cls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public int getTmpResId() {
        return tmpResId;
    }

    /**
     * Setting a nonzero value switches a parsed item to the local icon.
     */
    public void setTmpResId(int tmpResId) {
        this.tmpResId = tmpResId;
    }

    public String getTmpUmengEvents() {
        return tmpUmengEvents;
    }

    public String getTmpCategory() {
        return tmpCategory;
    }

    public void setTmpCategory(String tmpCategory) {
        this.tmpCategory = tmpCategory;
    }

    public Class<?> getCls() {
        return cls;
    }

    /**
     * Sets the page class to open, which is how a parsed item can get a local target.
     */
    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    @Override
    public int getItemType() {
        return -5;// MainBallColumnsListModel.ITEMENTITY_TYPE_TAB_COIN
    }
}
