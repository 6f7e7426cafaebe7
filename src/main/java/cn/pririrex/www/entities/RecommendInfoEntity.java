/*
 * Lets a recommended article sit in a multi-type list by adding a fixed row type to
 * RecommendInfoModel.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 推荐文章行。没有适配器注册这个类型，取一个与其他行不冲突的值。
 */
public class RecommendInfoEntity extends RecommendInfoModel implements MultiItemEntity {

    @Override
    public int getItemType() {
        return -10;
    }
}
