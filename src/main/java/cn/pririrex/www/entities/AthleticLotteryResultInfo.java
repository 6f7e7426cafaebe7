/*
 * One match in a sports lottery result: issue, match, league and full-time score, read through
 * getters.
 */
package cn.pririrex.www.entities;

/**
 * 竞技彩开奖结果（一场比赛）
 */
public class AthleticLotteryResultInfo {
    private String issue;
    private String match;
    private String league;
    // 全场比分，未完场时为空
    private String full;

    public String getIssue() {
        return issue;
    }

    public String getMatch() {
        return match;
    }

    public String getLeague() {
        return league;
    }

    public String getFull() {
        return full;
    }
}
