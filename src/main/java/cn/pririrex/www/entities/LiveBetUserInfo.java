/*
 * Read-only betting account summary; caidou is a long, so balances beyond the int range still fit.
 */
package cn.pririrex.www.entities;

/**
 * 竞猜用户信息：彩豆余额和签到状态
 */
public class LiveBetUserInfo {

    private boolean alreadySign;
    /**
     * 已连续签到的天数
     */
    private int signCombo;
    private long caidou;

    public boolean isAlreadySign() {
        return alreadySign;
    }

    public int getSignCombo() {
        return signCombo;
    }

    public long getCaidou() {
        return caidou;
    }
}
