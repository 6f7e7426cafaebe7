/*
 * Keeps per-article read state in the Article table through the application's DaoSession.
 * getArticleByArticleId looks up a row by article id, setArticleHasRead uses it to insert or
 * update the row as read, and deleteArticle drops rows created more than seven days ago. Each
 * method catches exceptions and prints the stack trace.
 */
package cn.pririrex.www.greendao.impl;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.greendao.Article;
import cn.pririrex.www.greendao.ArticleDao;
import cn.pririrex.www.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class ArticleImpl {
    /**
     * 根据articleId获取文章
     */
    public static Article getArticleByArticleId(String id) {
        Article result = null;

        try {
            if (StringUtils.isBlank(id))
                return null;

            // unique() returns null when nothing matches and throws when several rows share the
            // id; the catch then leaves the result null.
            result = MyApplication.getInstances().getDaoSession().getArticleDao().queryBuilder()
                    .where(ArticleDao.Properties.ArticleId.eq(id))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void setArticleHasRead(String id) {
        try {
            if (StringUtils.isBlank(id))
                return;

            Article article = getArticleByArticleId(id);

            // Rows that are already read are left untouched, so their update date does not change.
            if (article == null || article.isUnread()) {
                if (article == null) {
                    article = new Article();
                    article.setArticleId(id);
                    article.setCreateDate(new Date());
                }

                article.setUnread(false);

                article.setUpdateDate(new Date());

                // save inserts a new row or updates the existing one by its key.
                MyApplication.getInstances().getDaoSession().getArticleDao().save(article);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将7天前的数据清空
     */
    public static void deleteArticle() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.DATE, -7);
            // Deletes by creation date, not update date; entities already cached in the identity
            // scope stay attached.
            MyApplication.getInstances().getDaoSession().getArticleDao().queryBuilder()
                    .where(ArticleDao.Properties.CreateDate.lt(cal.getTime()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
