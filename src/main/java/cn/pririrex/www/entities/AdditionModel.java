/*
 * Read-only holder of the two balances that BaseDataModel carries in addition; both are 0 if
 * absent.
 */
package cn.pririrex.www.entities;

/**
 * 支付接口附带的用户余额：money 是钻石，integration 是金豆
 */
public class AdditionModel {
    private float money;
    private float integration;

    public float getMoney() {
        return money;
    }

    public float getIntegration() {
        return integration;
    }
}
