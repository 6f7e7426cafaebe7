/*
 * Gives ArticleInfoModel a fixed row kind, 5, so multi-item lists can choose its layout.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 栏目里的简单文章（只显示标题）
 */
public class ArticlesEntity extends ArticleInfoModel implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 5;
    }
}
