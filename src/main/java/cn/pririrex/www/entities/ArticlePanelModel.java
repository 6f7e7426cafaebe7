/*
 * One article section: its title, the queryId that identifies it, and its articles as
 * ArticlesEntity rows.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 文章栏目：标题、查询id和文章
 */
public class ArticlePanelModel {
    private String title;
    private String queryId;
    private List<ArticlesEntity> articles;

    public String getTitle() {
        return title;
    }

    public String getQueryId() {
        return queryId;
    }

    public List<ArticlesEntity> getArticles() {
        return articles;
    }
}
