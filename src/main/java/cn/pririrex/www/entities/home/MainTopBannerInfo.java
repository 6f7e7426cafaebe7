/*
 * A carousel row with type 1 whose article list is filled through setBanners, so the client can
 * build the row from entries it already holds.
 */
package cn.pririrex.www.entities.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 要点页顶部轮播行
 */
public class MainTopBannerInfo implements MultiItemEntity {
    /**
     * Null until setBanners is called or the field is parsed.
     */
    private List<NewArticlesListItemEntity> banners;

    public List<NewArticlesListItemEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<NewArticlesListItemEntity> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
