/*
 * Turns a top-news response into ordered MultiItemEntity rows: banners, link entries,
 * recommendations, match cards with their articles, then news articles. getItemList also writes
 * shared state. It resets the static LINK_SPAN from the link count. It stamps each card's
 * MatchEntity with its type and a mark, and MatchEntity.getLiveText uses that mark for matches
 * that have not started. Because LINK_SPAN is static, the value left behind is that of the most
 * recent getItemList call on any instance.
 */
package cn.pririrex.www.entities;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.functions.MatchToolsUtils;
import cn.pririrex.www.functions.home.CommonArticleEntity;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainTopNewsInfo {
    public static int LIVE_SPAN = 2;//每个item在直播场景下占的列
    /**
     * Not final, because getItemList sets it to 1 when links holds more than one entry and to 2
     * otherwise. With 3 links, each link takes 1 column; with 1 link, it takes 2 columns, the same
     * as the banner and news rows.
     */
    public static int LINK_SPAN = 1;//每个item在广告场景下占的列数
    public static final int BANNER_SPAN = 2;//banner占的列
    public static final int NEWS_SPAN = 2;//资讯占的列

    private int residue;
    private List<BannerInfo> banners;
    private List<NewsArticleEntity> list;
    private List<RecommendInfoEntity> recommends;
    private List<CardItemModel> cards;
    private List<LinksEntity> links;

    /**
     * One match card: the raw type string, the match itself, and the recommendation articles shown
     * under it.
     */
    public class CardItemModel {
        private String type;
        private MatchEntity model;
        private List<RecommendInfoEntity> articles;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public MatchEntity getModel() {
            return model;
        }

        public void setModel(MatchEntity model) {
            this.model = model;
        }

        public List<RecommendInfoEntity> getArticles() {
            return articles;
        }

        public void setArticles(List<RecommendInfoEntity> articles) {
            this.articles = articles;
        }
    }

    public MainTopNewsInfo() {
    }

    /**
     * 生成item列表
     */
    public List<MultiItemEntity> getItemList() {
        // Each section is skipped when its list is null or empty, except links, which only has to
        // be non-null.
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (this.banners != null && this.banners.size() > 0) {
            // The whole banner list is wrapped in a single NewBannerInfo row, so any number of
            // banners yields one row.
            NewBannerInfo newBannerInfo = new NewBannerInfo();
            newBannerInfo.setList(this.banners);
            dataList.add(newBannerInfo);
        }
        if (this.links != null) {
            // Link rows and their divider appear only when the check status for the application
            // context is false; when it is true, LINK_SPAN keeps its previous value.
            if (!VersionCheckingManager.getInstance().getCheckStatus(MyApplication.context)) {
                // An empty but non-null links list still passes this point: LINK_SPAN becomes 2
                // and a divider is added with no link rows before it.
                if (this.links.size() > 1) {
                    LINK_SPAN = 1;
                } else {
                    LINK_SPAN = 2;
                }
                // LinksEntity rows are added as they are, since each one is already a
                // MultiItemEntity of item type 3.
                dataList.addAll(this.links);
                dataList.add(new ViewDiver10DpEntity());
            }
        }


        if (this.recommends != null && this.recommends.size() > 0) {
            dataList.addAll(CommonArticleEntity.generateRecommendInfoEntity(this.recommends));

            dataList.add(new ViewDiver10DpEntity());
        }
        if (this.cards != null && this.cards.size() > 0) {
            for (CardItemModel item : this.cards) {
                // A card without a match is dropped together with its articles and its divider.
                if (item != null && item.getModel() != null) {
                    // The match entity is changed in place, so the card type and the mark also
                    // stay on the object held in cards.
                    item.getModel().setType(item.getType());
                    //设置是否已预约
                    item.getModel().setMark(MatchToolsUtils.getMark(item.getModel()));
                    dataList.add(item.getModel());
                    // Card articles follow their match row directly. A divider then closes the
                    // card, even when the card has no articles.
                    if (item.getArticles() != null && item.getArticles().size() > 0) {
                        dataList.addAll(CommonArticleEntity.generateRecommendInfoEntity(item.getArticles()));
                    }
                    dataList.add(new ViewDiver10DpEntity());
                }
            }
        }
        if (this.list != null && this.list.size() > 0) {
            // Plain news articles come last, with no divider before them.
            dataList.addAll(CommonArticleEntity.generateNewsArticleEntity(list));
        }
        return dataList;
    }

    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }


    /**
     * A static nested link row, so it needs no outer instance.
     */
    public static class LinksEntity implements MultiItemEntity {
        private String title;
        private String link;
        private AppEntity app;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public AppEntity getApp() {
            return app;
        }

        public void setApp(AppEntity app) {
            this.app = app;
        }

        @Override
        public int getItemType() {
            return 3;
        }
    }

    public List<LinksEntity> getLinks() {
        return links;
    }

    public void setLinks(List<LinksEntity> links) {
        this.links = links;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public List<NewsArticleEntity> getList() {
        return list;
    }

    public void setList(List<NewsArticleEntity> list) {
        this.list = list;
    }

    public List<CardItemModel> getCards() {
        return cards;
    }

    public void setCards(List<CardItemModel> cards) {
        this.cards = cards;
    }

    public List<RecommendInfoEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendInfoEntity> recommends) {
        this.recommends = recommends;
    }

}
