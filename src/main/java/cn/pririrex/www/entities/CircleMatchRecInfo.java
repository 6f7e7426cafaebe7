/*
 * One row of the match recommendation list, either a real match or a client-made divider row.
 * Being Serializable lets it travel as an Intent extra. That holds only while every field stays a
 * String, int or boolean.
 */
package cn.pririrex.www.entities;

import java.io.Serializable;

/**
 * 赛事推荐列表的一场比赛，作为 Intent extra "info" 传给方案列表
 */
public class CircleMatchRecInfo implements Serializable {
    private String issue;
    /**
     * 列表只显示 2（排前面）和 1（已开始，排在分隔行后面）
     */
    private int status;
    /**
     * 客户端加的分隔行（放在已开始的比赛前面），不是比赛
     */
    private boolean divider;
    private String league;
    private String home;
    private String guest;
    /**
     * 开赛时间 yyyy-MM-dd HH:mm:ss
     */
    private String matchTime;
    /**
     * 这场比赛的方案数
     */
    private int count;

    public CircleMatchRecInfo() {
    }

    /**
     * Builds a divider row: every other field stays null or 0, so a divider carries no match data.
     */
    public CircleMatchRecInfo(boolean divider) {
        this.divider = divider;
    }

    public String getIssue() {
        return issue;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDivider() {
        return divider;
    }

    public String getLeague() {
        return league;
    }

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getCount() {
        return count;
    }
}
