/*
 * Read-only wrapper whose only content is one lottery kind under game.
 */
package cn.pririrex.www.entities;

/**
 * 数字彩分类
 */
public class DigitLotteryExtractItemInfo {
    private LotteryItemInfo game;

    public LotteryItemInfo getGame() {
        return game;
    }
}
