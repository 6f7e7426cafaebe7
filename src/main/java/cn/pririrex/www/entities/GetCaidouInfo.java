/*
 * Read-only sign-in reward schedule: the position in prizes gives the day, so prizes.get(0) holds
 * the first day's base beans and gift.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 每日签到的奖励列表，按天排列
 */
public class GetCaidouInfo {

    private List<PrizesEntity> prizes;

    public List<PrizesEntity> getPrizes() {
        return prizes;
    }

    public static class PrizesEntity {
        /**
         * 当天的彩豆数
         */
        private int base;
        /**
         * 额外奖励，"无"表示没有
         */
        private String gift;

        public int getBase() {
            return base;
        }

        public String getGift() {
            return gift;
        }
    }
}
