/*
 * Read-only page of sports plans together with the author's record. The record sits one level
 * down, under rank.sport. Reaching a value such as combo therefore takes getRank().getSport(), and
 * either step can return null when the response lacks that object.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 个人主页的竞彩方案：一页方案和战绩
 */
public class CircleSheetPlanInfo {
    private List<CircleBasePostItemInfo> list;
    private Rank rank;

    public List<CircleBasePostItemInfo> getList() {
        return list;
    }

    public Rank getRank() {
        return rank;
    }

    /**
     * Only a wrapper around sport; the digit plan page has no such wrapper and extends Sport
     * directly.
     */
    public static class Rank {
        private Sport sport;

        public Sport getSport() {
            return sport;
        }
    }

    /**
     * 竞彩战绩
     */
    public static class Sport {
        /**
         * 连红
         */
        private int combo;
        /**
         * 周命中率，0~1
         */
        private double rate;
        private int weekRanking;
        private int monthRanking;
        /**
         * 周战绩：count 中 bonusCount
         */
        private int count;
        /**
         * bonusCount is the hit count out of count, so count 10 with bonusCount 7 reads as 7 of
         * 10.
         */
        private int bonusCount;

        public int getCombo() {
            return combo;
        }

        /**
         * Because rate is a fraction, 0.7 has to be multiplied by 100 to show as 70%.
         */
        public double getRate() {
            return rate;
        }

        public int getWeekRanking() {
            return weekRanking;
        }

        public int getMonthRanking() {
            return monthRanking;
        }

        public int getCount() {
            return count;
        }

        public int getBonusCount() {
            return bonusCount;
        }
    }
}
