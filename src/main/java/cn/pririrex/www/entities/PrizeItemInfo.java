/*
 * Holds one prize from the gold-bean mall: its name, image, cost in spend and a link. It is shown
 * as list row type 10.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 金豆商城奖品
 */
public class PrizeItemInfo implements MultiItemEntity {
    private String name;
    private String image;
    private int spend;
    private String link;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getSpend() {
        return spend;
    }

    public String getLink() {
        return link;
    }

    /**
     * This is the only setter, so link is the one field a caller can overwrite after parsing.
     */
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int getItemType() {
        return 10;
    }
}
