/*
 * Adds the teams, the handicap, the half-time score and the per-play SP values of one match to the
 * shared athletic result fields.
 */
package cn.pririrex.www.entities;

/**
 * 竞彩足球开奖结果（一场比赛）
 */
public class SoccerLotteryResultInfo extends AthleticLotteryResultInfo {
    private String home;
    private String guest;
    // 主队让球数，如 -1
    private int concede;
    // 半场比分，如 "1:0"
    private String half;
    // 胜平负、让球胜平负、比分、总进球、半全场五种玩法的开奖 SP 值，未开售为 "-"
    private String[] sp;

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public int getConcede() {
        return concede;
    }

    public String getHalf() {
        return half;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes this result.
     */
    public String[] getSp() {
        return sp;
    }
}
