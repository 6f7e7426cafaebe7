/*
 * Header row that adds a changeable adapter item type to MainFragmentHeaderInfo; the constructors
 * fill only id, title, more title and right image through inherited setters, leaving the other
 * fields at the parent's defaults.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HeaderInfoEntity extends MainFragmentHeaderInfo implements MultiItemEntity {

    /**
     * Stays 6 until setItemType changes it.
     */
    private int tmpItemType = 6;

    public HeaderInfoEntity() {
        super();
    }

    public HeaderInfoEntity(String id, String title) {
        super();
        setId(id);
        setTitle(title);
    }
    public HeaderInfoEntity(String id, String title,int rightImage) {
        super();
        setId(id);
        setTitle(title);
        setRightImage(rightImage);
    }

    public HeaderInfoEntity(String id, String title, String moreTitle, int rightImage) {
        super();
        setId(id);
        setTitle(title);
        setMoreTitle(moreTitle);
        setRightImage(rightImage);
    }

    @Override
    public int getItemType() {
        return tmpItemType;
    }

    /**
     * Returns this so the type can be set inline, e.g. new HeaderInfoEntity(id,
     * title).setItemType(3).
     */
    public HeaderInfoEntity setItemType(int i) {
        tmpItemType = i;
        return this;
    }
}
