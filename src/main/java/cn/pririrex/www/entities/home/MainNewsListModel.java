/*
 * Flattens a news home response into one adapter row list. The order is banner carousel,
 * recommended articles, match cards each followed by their related articles, and then the regular
 * articles. Divider rows are placed between these sections. getItemList changes each card's model
 * by copying the card type onto it.
 */
package cn.pririrex.www.entities.home;

import cn.pririrex.www.entities.MatchEntity;
import cn.pririrex.www.entities.ViewDiver10DpEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainNewsListModel {
    /**
     * Position constant declared here; getItemList does not use it.
     */
    public static final int LAST_READ_POSITION = -4;

    private List<NewArticlesListItemEntity> banners;
    private List<CardItemModel> cards;
    private List<NewArticlesListItemEntity> recommend;
    private List<NewArticlesListItemEntity> list;

    public List<NewArticlesListItemEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<NewArticlesListItemEntity> banners) {
        this.banners = banners;
    }

    public List<CardItemModel> getCards() {
        return cards;
    }

    public void setCards(List<CardItemModel> cards) {
        this.cards = cards;
    }

    public List<NewArticlesListItemEntity> getList() {
        return list;
    }

    public void setList(List<NewArticlesListItemEntity> list) {
        this.list = list;
    }

    public List<NewArticlesListItemEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<NewArticlesListItemEntity> recommend) {
        this.recommend = recommend;
    }

    /**
     * Returns a new list each call. With banners, 2 recommended articles, 2 cards of 1 article
     * each and 3 regular articles, the result has 13 rows: banner, 2 recommended, divider, match,
     * article, divider, match, article, divider, then 3 regular articles.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (banners != null && banners.size() > 0) {
            // All banners are wrapped into a single row, so the whole carousel takes one position.
            MainTopBannerInfo mainTopBannerInfo = new MainTopBannerInfo();
            mainTopBannerInfo.setBanners(banners);
            dataList.add(mainTopBannerInfo);
            // The divider goes here only when there are no cards. When cards exist, the divider
            // before the first card separates the sections instead.
            if (cards == null || cards.isEmpty()) {
                dataList.add(new ViewDiver10DpEntity());
            }
        }
        if (recommend != null && recommend.size() > 0) {
            dataList.addAll(recommend);
        }
        // A null cards list is skipped, but each card's model must be non-null or setType throws.
        if (cards != null) {
            int pos = 0;
            CardItemModel cardItemModel;
            for (CardItemModel card : cards) {
                cardItemModel = card;
                if (pos == 0) {
                    dataList.add(new ViewDiver10DpEntity());
                }
                // Copies the card's type onto its match model on every call, so the model's own
                // type is overwritten.
                cardItemModel.getModel().setType(cardItemModel.getType());
                dataList.add(cardItemModel.getModel());
                if (cardItemModel.getArticles() != null) {
                    dataList.addAll(cardItemModel.getArticles());
                }
                // 处理下最后一条是关联赛事时没有分割线的
                dataList.add(new ViewDiver10DpEntity());
                // pos only tells the first card apart, so the leading divider is added once.
                ++pos;
            }
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        return dataList;
    }

    /**
     * Non-static inner class, so creating one requires an enclosing MainNewsListModel instance.
     */
    public class CardItemModel {
        private String type;
        private MatchEntity model;
        private List<NewArticlesListItemInfo> articles;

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

        public List<NewArticlesListItemInfo> getArticles() {
            return articles;
        }

        public void setArticles(List<NewArticlesListItemInfo> articles) {
            this.articles = articles;
        }

    }

}
