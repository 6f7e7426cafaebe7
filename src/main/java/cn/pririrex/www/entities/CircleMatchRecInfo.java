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

    public CircleMatchRecInfo() {
    }

    public CircleMatchRecInfo(boolean divider) {
        this.divider = divider;
    }

    public String getIssue() {
        return issue;
    }

    public int getStatus() {
        return status;
    }
}
