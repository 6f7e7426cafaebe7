/*
 * Same shape as the sports plan page, except that rank here is the record itself rather than being
 * wrapped in a sport field.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 个人主页的数字彩方案：一页方案和战绩
 */
public class CircleSheetPlanDigitInfo {
    private List<CircleBasePostItemInfo> list;
    private Rank rank;

    public List<CircleBasePostItemInfo> getList() {
        return list;
    }

    public Rank getRank() {
        return rank;
    }

    /**
     * 数字彩战绩，项目和竞彩战绩相同
     */
    public static class Rank extends CircleSheetPlanInfo.Sport {
    }
}
