/*
 * Flattens a feed response into one ordered list of MultiItemEntity rows for a multi-type adapter.
 * getItemList reads recommend, panel and extract, which callers fill through the setters. It turns
 * them into banner, divider, header and article rows. The banners field is held and returned by
 * its accessors but getItemList does not read it.
 */
package cn.pririrex.www.entities;

import cn.pririrex.www.functions.home.CommonArticleEntity;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainIndustryInfo {
    private List<NewsArticleEntity> recommend;
    private List<ArticlePanelModel> extract;
    private List<ArticlePanelModel> panel;
    private List<BannerInfo> banners;

    /**
     * Builds a new list on each call and never returns null. The order is a banner row, then the
     * recommend articles, then the panel groups, then the extract groups; for example, one panel
     * with articles adds a divider, a header and that panel's generated article rows.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        // The banner row is added whatever the other fields hold, so even an all-null instance
        // yields a one-element list.
        itemEntities.add(new NewBannerInfo());
        if (this.recommend != null && this.recommend.size() > 0) {
            itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(this.recommend));
        }
        if (this.panel != null && this.panel.size() > 0) {
            for (ArticlePanelModel item : this.panel) {
                // A null panel, or a panel with null or empty articles, adds nothing, not even a
                // divider or header.
                if (item != null && item.getArticles() != null && item.getArticles().size() > 0) {
                    itemEntities.add(new ViewDiver10DpEntity());
                    // The header carries the panel's query id and title plus the more icon.
                    itemEntities.add(new HeaderInfoEntity(item.getQueryId(), item.getTitle(), R.drawable.more));
                    itemEntities.addAll(CommonArticleEntity.generateArticlesEntity(item.getArticles()));
                }
            }
        }
        // Extract groups use the same divider, header and article layout as panel groups and
        // always come after them.
        if (this.extract != null && this.extract.size() > 0) {
            for (ArticlePanelModel item : this.extract) {
                if (item != null && item.getArticles() != null && item.getArticles().size() > 0) {
                    itemEntities.add(new ViewDiver10DpEntity());
                    itemEntities.add(new HeaderInfoEntity(item.getQueryId(), item.getTitle(), R.drawable.more));
                    itemEntities.addAll(CommonArticleEntity.generateArticlesEntity(item.getArticles()));
                }
            }
        }
        return itemEntities;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public List<NewsArticleEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<NewsArticleEntity> recommend) {
        this.recommend = recommend;
    }

    public List<ArticlePanelModel> getExtract() {
        return extract;
    }

    public void setExtract(List<ArticlePanelModel> extract) {
        this.extract = extract;
    }

    public List<ArticlePanelModel> getPanel() {
        return panel;
    }

    public void setPanel(List<ArticlePanelModel> panel) {
        this.panel = panel;
    }

}
