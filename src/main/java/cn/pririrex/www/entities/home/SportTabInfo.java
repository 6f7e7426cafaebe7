/*
 * A read-only category header with name, icon, description and an AppEntity target, always
 * reported as row type -7.
 */
package cn.pririrex.www.entities.home;

import cn.pririrex.www.entities.AppEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 体育资讯分类（详情页头部）
 */
public class SportTabInfo implements MultiItemEntity {
    private String name;
    private String icon;
    private String desc;
    /**
     * The target AppEntity; it stays null when the response leaves it out.
     */
    private AppEntity app;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public AppEntity getApp() {
        return app;
    }

    /**
     * Fixed so the header gets its own layout apart from the rows below it.
     */
    @Override
    public int getItemType() {
        return -7;// SportNewsDetailsModel.ITEMENTITY_TYPE_HEADER
    }
}
