/*
 * Read-only day group in the lobby: date and dateDesc label the day, and matches holds that day's
 * games.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 直播大厅一天的比赛
 */
public class LiveItemInfo {

    private String date;
    private String dateDesc;
    private List<LiveMatchInfo> matches;

    public String getDate() {
        return date;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public List<LiveMatchInfo> getMatches() {
        return matches;
    }
}
