/*
 * Holds the parsed purchasable items split into money and integration lists; every item defaults
 * to type 2 until it is retyped.
 */
package cn.pririrex.www.entities.pay;

import java.util.List;

/**
 * 可购买的钻石（money）和金豆（integration）
 */
public class OrderListModel {
    private List<OrderItemEntity> money;
    private List<OrderItemEntity> integration;

    public List<OrderItemEntity> getMoney() {
        return money;
    }

    public List<OrderItemEntity> getIntegration() {
        return integration;
    }
}
