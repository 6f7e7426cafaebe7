/*
 * Holds digit-lottery content lists (banners, recommended articles, regular articles, extracted
 * games and panels) and turns them into adapter rows and tab entries for multi-type list views.
 * getItemList, getNewItemList and getNewItemList2 convert recommend or list through
 * CommonArticleEntity.generateNewsArticleEntity. getIndicatorNames and getNewIndicatorNames build
 * tab headers from extract and panel, and both add those entries only when recommend is non-empty.
 * Every builder returns a fresh list and never assigns a field, so the builders can be called
 * repeatedly and in any order.
 */
package cn.pririrex.www.entities;

import cai88.entrance.TrendCollectionActivity;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.entities.home.TabCoinItemInfo;
import cn.pririrex.www.functions.home.CommonArticleEntity;
import cn.pririrex.www.functions.home.lottery.NumberLotteryListActivity;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DigitLotteryInfo {
    /**
     * banners and residue are only stored and exposed through accessors; none of the list builders
     * below reads them.
     */
    private List<BannerInfo> banners;
    private List<NewsArticleEntity> recommend;
    private List<DigitLotteryExtractItemInfo> extract;
    private List<ArticlePanelModel> panel;
    private List<NewsArticleEntity> list;
    private int residue;

    /**
     * Only the exact string "recommend" selects recommend; any other tab value, null included,
     * selects list. A null or empty source gives an empty list, never null.
     */
    public List<MultiItemEntity> getItemList(String tab) {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        if ("recommend".equals(tab)) {
            if (recommend != null && recommend.size() > 0) {
                itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(recommend));
            }
        } else if (list != null && list.size() > 0) {
            itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(list));
        }
        return itemEntities;
    }

    /**
     * Returns a raw list of mixed types: a synthetic LotteryItemInfo with _id "recommend", then
     * each extract entry's LotteryItemInfo, then the ArticlePanelModel objects themselves, so
     * callers must check element types. With 2 extracts and 1 panel the result has 4 entries, but
     * only if recommend has articles; otherwise it is empty.
     */
    public List getIndicatorNames() {
        List names = new ArrayList();
        if (recommend != null && recommend.size() > 0) {
            LotteryItemInfo itemInfo = new LotteryItemInfo();
            itemInfo.setName("推荐");
            itemInfo.set_id("recommend");
            names.add(itemInfo);
            if (extract != null && extract.size() > 0) {
                for (int i = 0; i < extract.size(); i++) {
                    names.add(extract.get(i).getGame());
                }
            }
            if (panel != null && panel.size() > 0) {
                names.addAll(panel);
            }
        }
        return names;

    }

    /**
     * Like the recommend branch of getItemList, but a ViewDiver10DpEntity spacer always sits at
     * index 0 of a non-empty result.
     */
    public List<MultiItemEntity> getNewItemList() {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        if (recommend != null && recommend.size() > 0) {
            itemEntities.add(new ViewDiver10DpEntity());
            itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(recommend));
        }
        return itemEntities;
    }

    /**
     * Converts list alone, with no spacer and regardless of recommend.
     */
    public List<MultiItemEntity> getNewItemList2() {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        if (list != null && list.size() > 0) {
            itemEntities.addAll(CommonArticleEntity.generateNewsArticleEntity(list));
        }
        return itemEntities;
    }

    /**
     * The four fixed tool tabs lead on every call. Dynamic tabs follow only when recommend is
     * non-empty, with panels before extract games, the reverse of getIndicatorNames. For example,
     * 2 panels and 3 games give 4 + 2 + 3 = 9 entries, and an empty recommend gives just 4.
     */
    public List<MultiItemEntity> getNewIndicatorNames() {
        TabCoinItemInfo item1 = new TabCoinItemInfo("彩票工具", R.drawable.lottery_tool, "DgtTab_Icon1", BrowserWebviewActivity.class);
        TabCoinItemInfo item2 = new TabCoinItemInfo("走势图", R.drawable.trend_chart, "DgtTab_Icon2", TrendCollectionActivity.class);
        TabCoinItemInfo item3 = new TabCoinItemInfo("杀号", R.drawable.ssq_kill, "DgtTab_Icon3", BrowserWebviewActivity.class);
        TabCoinItemInfo item4 = new TabCoinItemInfo("预测大师", R.drawable.expert_news, "DgtTab_Icon4", BrowserWebviewActivity.class);
        List<MultiItemEntity> tabList = new ArrayList<MultiItemEntity>();
        tabList.add(item1);
        tabList.add(item2);
        tabList.add(item3);
        tabList.add(item4);
        if (recommend != null && recommend.size() > 0) {

            if (panel != null && panel.size() > 0) {
                for (int i = 0; i < panel.size(); i++) {
                    // Every panel tab shares one icon and the "poetry" tmpCategory; its id comes
                    // from the panel's query id.
                    TabCoinItemInfo infoEntety = new TabCoinItemInfo();
                    infoEntety.setId(panel.get(i).getQueryId());
                    infoEntety.setTmpCategory("poetry");
                    infoEntety.setName(panel.get(i).getTitle());
                    infoEntety.setTmpResId(R.drawable.number_lottery_poetry);
                    infoEntety.setCls(NumberLotteryListActivity.class);
                    tabList.add(infoEntety);
                }
            }
            if (extract != null && extract.size() > 0) {
                for (int i = 0; i < extract.size(); i++) {
                    LotteryItemInfo infos = extract.get(i).getGame();
                    TabCoinItemInfo infoEntety = new TabCoinItemInfo();
                    infoEntety.setId(infos.get_id());
                    infoEntety.setName(infos.getName());
                    // The icon comes from getIcon, which yields 0 for ids it does not recognise.
                    infoEntety.setTmpResId(getIcon(infos));
                    infoEntety.setCls(NumberLotteryListActivity.class);
                    tabList.add(infoEntety);
                }
            }
        }
        return tabList;
    }

    /**
     * Maps five game ids to drawables; any other id leaves res at 0. Switching on a String
     * compares with equals, so matching is case-sensitive.
     */
    protected int getIcon(LotteryItemInfo entity) {
        int res = 0;
        switch (entity.get_id()) {
            case "ssq":
                res = R.drawable.number_lottery_ssq;
                break;
            case "dlt":
                res = R.drawable.number_lottery_dlt;
                break;
            case "pl3":
                res = R.drawable.number_lottery_pailie3;
                break;
            case "fc3d":
                res = R.drawable.number_lottery_3d;
                break;
            case "other":
                res = R.drawable.number_lottery_others;
                break;
        }
        return res;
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

    public List<DigitLotteryExtractItemInfo> getExtract() {
        return extract;
    }

    public void setExtract(List<DigitLotteryExtractItemInfo> extract) {
        this.extract = extract;
    }

    public List<ArticlePanelModel> getPanel() {
        return panel;
    }

    public void setPanel(List<ArticlePanelModel> panel) {
        this.panel = panel;
    }

    public List<NewsArticleEntity> getList() {
        return list;
    }

    public void setList(List<NewsArticleEntity> list) {
        this.list = list;
    }

    public int getResidue() {
        return residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }
}
