package data;

import cn.pririrex.www.entities.BaseDataModel;
import cn.pririrex.www.entities.pay.OrderHistoryListInfo;
import cn.pririrex.www.entities.pay.OrderListInfo;
import cn.pririrex.www.entities.pay.RechargeConfigInfo;
import cn.pririrex.www.entities.pay.RechargeResultModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 支付模块：余额、充值商品、下单、查单和消费记录。每个返回都带 addition（当前余额）
 */
public interface PayDataProvider {

    //当前余额，只读 addition
    @GET("balance")
    Call<BaseDataModel> getBlank();

    //可购买的钻石和金豆
    @GET("orders")
    Call<OrderListInfo> getOrderlist();

    //支付渠道
    @GET("recharge/config")
    Call<RechargeConfigInfo> getRechargeConfig();

    //下单，表单 type, money, appName, subject, platform, clientVer, clientChannel, callbackUrl, forIntegration
    @FormUrlEncoded
    @POST("recharge")
    Call<BaseDataModel<RechargeResultModel>> Recharge(@FieldMap HashMap<String, Object> params);

    //查单
    @GET("recharge/search/{orderId}")
    Call<BaseDataModel<RechargeResultModel>> getRechargeSearch(@Path("orderId") String orderId);

    //钻石消费记录，pn 从 1 开始
    @GET("history/money")
    Call<OrderHistoryListInfo> getMoneyHistory(@Query("pn") int pn);

    //金豆消费记录，pn 从 1 开始
    @GET("history/integration")
    Call<OrderHistoryListInfo> getIntegrationHistory(@Query("pn") int pn);
}
