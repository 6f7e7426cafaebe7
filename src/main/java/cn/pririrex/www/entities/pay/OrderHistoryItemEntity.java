/*
 * One read-only consumption record whose money is turned into display text by getMoneyFormatStr;
 * it always reports row type 0.
 */
package cn.pririrex.www.entities.pay;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.DecimalFormat;

/**
 * 一条消费记录：money 是变动数（负数为支出），balance 是变动后的余额
 */
public class OrderHistoryItemEntity implements MultiItemEntity {
    private String remark;
    private float money;
    private float balance;
    private String time;

    public String getRemark() {
        return remark;
    }

    public float getMoney() {
        return money;
    }

    public float getBalance() {
        return balance;
    }

    public String getTime() {
        return time;
    }

    /**
     * 变动数的显示文字：钻石（payType 0）保留两位小数，金豆（payType 1）取整；
     * withSign 时收入前加 "+"，例如 6 → "+6.00"，-1.5 → "-1.50"
     */
    public String getMoneyFormatStr(boolean withSign, int payType) {
        // Any payType other than 1 uses two decimals. DecimalFormat rounds half-even, so 2.5 beans
        // shows "2" and 3.5 shows "4".
        String text = new DecimalFormat(payType == 1 ? "0" : "0.00").format(money);
        // Only positive values get "+": negatives already carry "-" from the format, and zero
        // stays "0.00".
        return withSign && money > 0 ? "+" + text : text;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
