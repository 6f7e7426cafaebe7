/*
 * Read-only draw result. numbers is a String array, so each drawn number keeps its text form.
 * getNumbers hands back that same array rather than a copy.
 */
package cn.pririrex.www.entities;

/**
 * 高频彩开奖
 */
public class HighFrequencyLotteryInfo {
    private String name;
    private String game;
    private String issue;
    private String cycle;
    private String[] numbers;
    private String time;

    public String getName() {
        return name;
    }

    public String getGame() {
        return game;
    }

    public String getIssue() {
        return issue;
    }

    public String getCycle() {
        return cycle;
    }

    public String[] getNumbers() {
        return numbers;
    }

    public String getTime() {
        return time;
    }
}
