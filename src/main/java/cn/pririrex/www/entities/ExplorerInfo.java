/*
 * Holds several content blocks and flattens them into one ordered list of MultiItemEntity rows for
 * a multi-type adapter. getItemList emits, when present, a banner row, a tab row, a prize section,
 * an exchange row, and football and basketball sections, with a ViewDiver10DpEntity spacer before
 * the prize section and before each match section. The prize section is skipped whenever
 * VersionCheckingManager reports a check status of true for the application context. Building the
 * list writes names, links and types into the nested objects, so the same objects are mutated
 * again on every call.
 */
package cn.pririrex.www.entities;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ExplorerInfo {
    private List<TabItemEntity> tabs;
    private ExplorerPrizeInfo prizes;
    private ExplorerMatchInfo football;
    private ExplorerMatchInfo basketball;
    private List<BannerInfo> banners;
    private List<RaceLampModel> exchanges;

    public List<MultiItemEntity> getItemList() {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        // All banners are wrapped into a single NewBannerInfo row rather than one row per banner.
        if (banners != null && banners.size() > 0) {
            NewBannerInfo newBannerInfo = new NewBannerInfo();
            newBannerInfo.setList(banners);
            itemEntities.add(newBannerInfo);
        }
        if (tabs != null && tabs.size() > 0) {
            itemEntities.add(new ExplorerListEntity(ExplorerListEntity.EXPLORER_TAB, tabs));
        }
        // The prize block, spacer included, needs prizes to be non-null and the check status to be
        // false.
        if (prizes != null && !VersionCheckingManager.getInstance().getCheckStatus(MyApplication.context)) {
            itemEntities.add(new ViewDiver10DpEntity());
            // prizeKey stays "" when there is no more item, so every shown prize then gets an
            // empty link; otherwise every shown prize gets the more item's link.
            String prizeKey = "";
            if (prizes.getMore() != null) {
                TabItemEntity item = prizes.getMore();
                // The more item's name is overwritten with a fixed label each time, whatever the
                // parsed data held.
                item.setName("金豆商城");
                prizeKey = item.getLink();
                itemEntities.add(item);
            }
            if (prizes.getList() != null && prizes.getList().size() > 0) {
                // Shows at most three prizes: a list of 5 yields indices 0 to 2, and a list of 2
                // yields both.
                for (int i = 0; i < (prizes.getList().size() > 3 ? 3 : prizes.getList().size()); i++) {
                    PrizeItemInfo item = (PrizeItemInfo) prizes.getList().get(i);
                    // Overwrites each shown prize's own link; items past the third keep theirs.
                    item.setLink(prizeKey);
                    itemEntities.add(item);
                }
            }
        }
        if (exchanges != null && exchanges.size() > 0) {
            itemEntities.add(new ExplorerListEntity(ExplorerListEntity.EXPLORER_EXCHANGES, exchanges));
        }
        // Football and basketball follow the same pattern: a spacer, an optional more header
        // renamed to a fixed label, then the match row stamped with a type string and the more
        // item's link, or "" when there is no more item.
        if (football != null) {
            String footballKey = "";
            itemEntities.add(new ViewDiver10DpEntity());
            if (football.getMore() != null) {
                TabItemEntity item = football.getMore();
                item.setName("足球竞猜");
                footballKey = item.getLink();
                itemEntities.add(item);
            }
            // The type is written here, so it reflects which field the match came from, not the
            // parsed data.
            football.setType("football");
            football.setLink(footballKey);
            itemEntities.add(football);
        }
        if (basketball != null) {
            String basketballKey = "";
            itemEntities.add(new ViewDiver10DpEntity());
            if (basketball.getMore() != null) {
                TabItemEntity item = basketball.getMore();
                item.setName("篮球竞猜");
                basketballKey = item.getLink();
                itemEntities.add(item);
            }
            basketball.setType("basketball");
            basketball.setLink(basketballKey);
            itemEntities.add(basketball);
        }

        return itemEntities;
    }

    public List<TabItemEntity> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabItemEntity> tabs) {
        this.tabs = tabs;
    }

    public ExplorerPrizeInfo getPrizes() {
        return prizes;
    }

    public void setPrizes(ExplorerPrizeInfo prizes) {
        this.prizes = prizes;
    }


    public ExplorerMatchInfo getFootball() {
        return football;
    }

    public void setFootball(ExplorerMatchInfo football) {
        this.football = football;
    }

    public ExplorerMatchInfo getBasketball() {
        return basketball;
    }

    public void setBasketball(ExplorerMatchInfo basketball) {
        this.basketball = basketball;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing ExplorerInfo. getItemList uses
     * type 3 for the tab row and 11 for the exchange row, and the list is untyped.
     */
    public class ExplorerListEntity implements MultiItemEntity {
        public static final int EXPLORER_TAB = 3;
        public static final int EXPLORER_EXCHANGES = 11;
        private int itemType = 0;
        private List list;

        public ExplorerListEntity(int type, List list) {
            itemType = type;
            this.list = list;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List getList() {
            return list;
        }

        public void setList(List list) {
            this.list = list;
        }
    }

    /**
     * An optional more header plus the prize list that getItemList trims to three rows.
     */
    public class ExplorerPrizeInfo {
        private TabItemEntity more;
        private List<PrizeItemInfo> list;

        public TabItemEntity getMore() {
            return more;
        }

        public void setMore(TabItemEntity more) {
            this.more = more;
        }

        public List<PrizeItemInfo> getList() {
            return list;
        }

        public void setList(List<PrizeItemInfo> list) {
            this.list = list;
        }
    }

    /**
     * getItemType always returns 2, so football and basketball rows share one adapter type; the
     * type string set in getItemList is the only value that distinguishes them.
     */
    public class ExplorerMatchInfo implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 2;
        }


        private long matchId;
        /**
         * The String fields start as "", so their getters return non-null unless null is stored
         * through a setter.
         */
        private String league = "";
        private String home = "";
        private String guest = "";
        private String homeLogo = "";
        private String guestLogo = "";
        private String matchTime = "";
        private int betCount = 0;
        private String link = "";
        private String matchTimeDesc = "";
        private String type = "";
        /**
         * getItemList reads more to emit a separate header row above this match.
         */
        private TabItemEntity more;

        public long getMatchId() {
            return matchId;
        }

        public void setMatchId(long matchId) {
            this.matchId = matchId;
        }

        public String getLeague() {
            return league;
        }

        public void setLeague(String league) {
            this.league = league;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getGuest() {
            return guest;
        }

        public void setGuest(String guest) {
            this.guest = guest;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }

        public String getGuestLogo() {
            return guestLogo;
        }

        public void setGuestLogo(String guestLogo) {
            this.guestLogo = guestLogo;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public int getBetCount() {
            return betCount;
        }

        public void setBetCount(int betCount) {
            this.betCount = betCount;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getMatchTimeDesc() {
            return matchTimeDesc;
        }

        public void setMatchTimeDesc(String matchTimeDesc) {
            this.matchTimeDesc = matchTimeDesc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public TabItemEntity getMore() {
            return more;
        }

        public void setMore(TabItemEntity more) {
            this.more = more;
        }
    }

}
