/*
 * A BaseDataModel typed to ConfigModel, whose only content is the list of channel name strings;
 * that list is null if absent.
 */
package cn.pririrex.www.entities.pay;

import cn.pririrex.www.entities.BaseDataModel;

import java.util.List;

/**
 * 可用的支付渠道（alipay、wechatpay、bank ...）
 */
public class RechargeConfigInfo extends BaseDataModel<RechargeConfigInfo.ConfigModel> {

    public static class ConfigModel {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
