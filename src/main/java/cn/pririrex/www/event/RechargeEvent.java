package cn.pririrex.www.event;

/**
 * New balance of the user: money and integration (beans). status and orderId belong to a
 * recharge order.
 */
public class RechargeEvent {
    private float money;
    private float integration;
    private String status;
    private String orderId;

    public RechargeEvent(float money, float integration) {
        this.money = money;
        this.integration = integration;
    }

    /** A recharge order the pay page reports done ("recharge_ok"): the shop then asks its status. */
    public RechargeEvent(String status, String orderId) {
        this.status = status;
        this.orderId = orderId;
    }

    public float getMoney() {
        return money;
    }

    public float getIntegration() {
        return integration;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }
}
