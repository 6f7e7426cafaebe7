/*
 * Assembles a competition page into ordered MultiItemEntity rows. The rows are a header row with
 * match count, hot info and banners, then recommended matches, an expert section, a focus section
 * and article panels. Before adding the header, getItemList copies matchCount, hot and banners
 * into the single MainSportteryHeaderInfo this object owns, so the header shows the field values
 * at call time. Match groups the recommended MatchEntity list with a live count, and only the list
 * is read when building rows.
 */
package cn.pririrex.www.entities;

import cn.pririrex.www.functions.home.CommonArticleEntity;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class NewCompetitionInfo {

    private SportHotInfo hot;
    private int matchCount;
    private Match match;
    /**
     * Created once per instance and reused, so every list returned by getItemList holds this same
     * object, and a later call overwrites its fields.
     */
    private MainSportteryHeaderInfo mainSportteryHeaderInfo = new  MainSportteryHeaderInfo();
    private List<BannerInfo> banners;
    private List<NewsArticleEntity> recommend;
    private List<NewsArticleEntity> expert;
    private List<ArticlePanelModel> panel;

    /**
     * Returns a new list on each call. The header row is always first, even when all source fields
     * are null.
     */
    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        this.mainSportteryHeaderInfo.setMatchCount(this.matchCount);
        this.mainSportteryHeaderInfo.setHot(this.hot);
        this.mainSportteryHeaderInfo.setBanners(this.banners);

        itemEntities.add(this.mainSportteryHeaderInfo);
        // Recommended matches are added as they are, with no divider or header, since MatchEntity
        // is itself a row type.
        if(this.match != null && this.match.getRecommend() != null && this.match.getRecommend().size() > 0){
            itemEntities.addAll(this.match.getRecommend());
        }
        if(this.expert != null && this.expert.size() > 0){
            itemEntities.add(new ViewDiver10DpEntity());
            // The expert header has an empty query id and the more icon.
            itemEntities.add(new HeaderInfoEntity("", "名家专栏", R.drawable.more));
            itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(this.expert));
        }
        if(this.recommend != null && this.recommend.size() > 0){
            itemEntities.add(new ViewDiver10DpEntity());
            // The focus header uses the two-argument constructor, so it gets no icon here.
            itemEntities.add(new HeaderInfoEntity("", "焦点关注"));
            itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(this.recommend));
        }
        if(this.panel != null && this.panel.size() > 0){
            for (ArticlePanelModel item : this.panel){
                // A null panel, or one without articles, is skipped entirely.
                if(item != null && item.getArticles() != null && item.getArticles().size() > 0) {
                    itemEntities.add(new ViewDiver10DpEntity());
                    itemEntities.add(new HeaderInfoEntity(item.getQueryId(), item.getTitle(), R.drawable.more));
                    itemEntities.addAll(CommonArticleEntity.generateArticlesEntity(item.getArticles()));
                }
            }
        }

        return itemEntities;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    /**
     * Inner header row of item type 1; getItemList sets its fields from the outer object.
     */
    public  class MainSportteryHeaderInfo implements MultiItemEntity{
        private int matchCount;
        private SportHotInfo hot;
        private List<BannerInfo> banners;

        public int getMatchCount() {
            return matchCount;
        }

        public void setMatchCount(int matchCount) {
            this.matchCount = matchCount;
        }

        public SportHotInfo getHot() {
            return hot;
        }

        public void setHot(SportHotInfo hot) {
            this.hot = hot;
        }

        public List<BannerInfo> getBanners() {
            return banners;
        }

        public void setBanners(List<BannerInfo> banners) {
            this.banners = banners;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
    /**
     * Holds the recommended matches together with a live count.
     */
    public class Match{

        private int liveCount;
        private List<MatchEntity> recommend;

        public List<MatchEntity> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<MatchEntity> recommend) {
            this.recommend = recommend;
        }

        public int getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(int liveCount) {
            this.liveCount = liveCount;
        }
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

    public List<NewsArticleEntity> getExpert() {
        return expert;
    }

    public void setExpert(List<NewsArticleEntity> expert) {
        this.expert = expert;
    }

    public SportHotInfo getHot() {
        return hot;
    }

    public void setHot(SportHotInfo hot) {
        this.hot = hot;
    }


    public List<ArticlePanelModel> getPanel() {
        return panel;
    }

    public void setPanel(List<ArticlePanelModel> panel) {
        this.panel = panel;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

}
