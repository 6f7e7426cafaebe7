/*
 * A serializable base match record holding state, scores, team names, logos, ranks, league, issue
 * and times. Only matchId has a setter in this class; every other field is exposed through a
 * getter alone.
 */
package cn.pririrex.www.entities;

import java.io.Serializable;

/**
 * 赛事模型
 */
public class MatchLiveBaseInfo implements Serializable {
    /**
     * MatchEntity reads only the sign of this value: positive means in progress, zero not started,
     * and negative ended.
     */
    private int matchState;//	比赛状态	int 1 进行中 0 未开始 -1 已结束
    private int homeScore;//	主队得分	int
    private int guestScore;//	客队得分	int
    private String homeLogo;//	主队图标	string
    private String guestLogo;//	客队图标	string
    //时间
    private String displayTime;//	显示时间	string
    private String matchTime;//	比赛时间	string
    private String league;//	联赛名称	string
    private String home;//	主队名称	string
    private String guest;//	客队名称	string
    private String issue;//	期数	string

    private String guestRank;//客队排名

    private String homeRank;//主队排名

    private String matchId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Only league gets a default, so a new instance returns an empty league and null for the other
     * strings.
     */
    public MatchLiveBaseInfo() {
        this.league = "";
    }

    public String getLeague() {
        return league;
    }

    public String getHomeRank() {
        return homeRank;
    }

    public String getGuestRank() {
        return guestRank;
    }

    public String getIssue() {
        return issue;
    }

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getMatchState() {
        return matchState;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getDisplayTime() {
        return displayTime;
    }
}
