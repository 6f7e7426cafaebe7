/*
 * A general tab or entry row with name, link, category, image and text. Its row type starts at 7
 * and can be changed with setItemType.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 通用标签/入口行，默认类型 7（发现页列表项、评论页分组标题）
 */
public class TabItemEntity implements MultiItemEntity {
    private String name;
    private String link;
    private String category;
    private String image;
    private String text;
    /**
     * The initializer runs with either constructor, so every new instance reports 7 until
     * setItemType is called.
     */
    private int itemType = 7;

    public TabItemEntity() {
    }

    /**
     * Builds a local entry; image and text stay null because they have no setters.
     */
    public TabItemEntity(String name, String link, String category) {
        this.name = name;
        this.link = link;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The only way to change the row type after construction; getItemType returns whatever was set
     * last.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
