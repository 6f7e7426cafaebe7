package cn.pririrex.www.entities.pay;

/**
 * 下单或查单结果：type 为 "url" 时 state 是支付页参数；status 0 处理中，1 成功，2 失败
 */
public class RechargeResultModel {
    private String type;
    private String state;
    private int status;

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }
}
