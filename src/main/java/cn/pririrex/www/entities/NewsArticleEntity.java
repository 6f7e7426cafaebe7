/*
 * Marks an ArticleInfoModel as a list row of item type -11 for multi-type adapters.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 新闻封装模型
 */

public class NewsArticleEntity extends ArticleInfoModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return -11;
    }
}
