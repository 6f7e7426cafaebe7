/*
 * Wraps banner entries, set through setList, as one list row that always reports row type 1.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 列表里的轮播图行
 */
public class NewBannerInfo implements MultiItemEntity {
    private List<BannerInfo> list;

    public void setList(List<BannerInfo> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
