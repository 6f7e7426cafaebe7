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
