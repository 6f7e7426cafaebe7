/*
 * Adds list and focus-card fields to LiveModelInfo without overriding anything in it. Only type,
 * basketBall and lottery have setters, so those three are the values code can change after
 * deserialization.
 */
package cn.pririrex.www.entities;

/**
 * 首页/竞彩列表中的赛事模型
 * A LiveModelInfo, because booking (MatchToolsUtils) wraps it in a LiveMatchInfo.
 */
public class MatchInfoModel extends LiveModelInfo {

    /**
     * 比赛类型 football/basketball/ticai/fucai...，首页卡片由卡片的type设置
     */
    private String type;
    /**
     * 竞彩列表中进入直播间用的类型
     */
    private String matchType;
    private String issue;
    private String displayIssue;
    /**
     * 焦点标题
     */
    private String title;
    /**
     * live and displayTime are read-only and can only come from the response.
     */
    private boolean live;
    private String displayTime;
    /**
     * 以下两个由列表适配器设置
     */
    private boolean basketBall;
    /**
     * basketBall and lottery default to false, so a row reads as neither until the adapter sets
     * them.
     */
    private boolean lottery;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getIssue() {
        return issue;
    }

    public String getDisplayIssue() {
        return displayIssue;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLive() {
        return live;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public boolean isBasketBall() {
        return basketBall;
    }

    public void setBasketBall(boolean basketBall) {
        this.basketBall = basketBall;
    }

    public boolean isLottery() {
        return lottery;
    }

    public void setLottery(boolean lottery) {
        this.lottery = lottery;
    }
}
