package data;

import cn.pririrex.www.entities.PushConfigInfo;
import cn.pririrex.www.entities.StatusInfo;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 推送：设备（imei）与个推 clientId 的绑定和推送开关。Built on the PUSH base, which has no "/api/".
 */
public interface PushDataProvider {

    //绑定设备，body {clientId, appName, appVersion, channel, platform}
    @POST("pushRelation/imei/{imei}")
    Call<StatusInfo> bindPush(@Path("imei") String imei, @Body JsonObject params);

    //退出登录后解除设备与账号的关联
    @POST("pushRelation/imei/{imei}/logout")
    Call<StatusInfo> bindPushLogout(@Path("imei") String imei);

    //推送开关
    @GET("pushConfig/imei/{imei}")
    Call<PushConfigInfo> getConfigState(@Path("imei") String imei);

    //设置推送开关，flags 1 开 0 关
    @PUT("pushConfig/imei/{imei}/flags/{flags}")
    Call<StatusInfo> setPushConfig(@Path("imei") String imei, @Path("flags") int flags);
}
