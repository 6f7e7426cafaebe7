/*
 * Prepares three kinds of article lists for multi-type adapters by copying each item's unread flag
 * from its locally stored Article record. The three methods differ only in input type. Each looks
 * up the record by _id, or by articleId when _id is blank, and copies isUnread when a record is
 * found. Items are changed in place and returned in input order.
 */
package cn.pririrex.www.functions.home;

import cn.pririrex.www.entities.ArticlesEntity;
import cn.pririrex.www.entities.NewsArticleEntity;
import cn.pririrex.www.entities.RecommendInfoEntity;
import cn.pririrex.www.greendao.Article;
import cn.pririrex.www.greendao.impl.ArticleImpl;
import cn.pririrex.www.utils.StringUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonArticleEntity {

    /**
     * Makes one database lookup per item. Every item is returned, whether or not a record exists;
     * an item with no record keeps the unread value it already had.
     */
    public static List<MultiItemEntity> generateArticlesEntity(List<ArticlesEntity> list){
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        for (ArticlesEntity item : list) {
            // For example, an item whose _id is blank but whose articleId is "a1" is looked up
            // under "a1".
            Article v = ArticleImpl.getArticleByArticleId(StringUtils.isNotBlank(item.get_id()) ? item.get_id() : item.getArticleId());
            if (v != null) {
                item.setUnread(v.isUnread());
            }
            itemEntities.add(item);
        }
        return itemEntities;
    }

    public static List<MultiItemEntity> generateNewsArticleEntity(List<NewsArticleEntity> list){
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        for (NewsArticleEntity item : list) {
            // Same lookup and fallback as generateArticlesEntity, applied to news entities.
            Article v = ArticleImpl.getArticleByArticleId(StringUtils.isNotBlank(item.get_id()) ? item.get_id() : item.getArticleId());
            if (v != null) {
                item.setUnread(v.isUnread());
            }
            itemEntities.add(item);
        }
        return itemEntities;
    }

    public static List<MultiItemEntity> generateRecommendInfoEntity(List<RecommendInfoEntity> list){
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        for (RecommendInfoEntity item : list) {
            // Same again for recommended entities; the returned list has as many items as the
            // input list.
            Article v = ArticleImpl.getArticleByArticleId(StringUtils.isNotBlank(item.get_id()) ? item.get_id() : item.getArticleId());
            if (v != null) {
                item.setUnread(v.isUnread());
            }
            itemEntities.add(item);
        }
        return itemEntities;
    }

}
