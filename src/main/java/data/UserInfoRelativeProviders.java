/*
 * Declares user endpoints served from the main base URL: a detail query, and a form POST that
 * pairs a device id with a member.
 */
package data;

import cn.pririrex.www.entities.CircleMessageManagerInfo;
import cn.pririrex.www.entities.StatusInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserInfoRelativeProviders {

    //新版获取未读资讯评论消息数
    @GET("users/detail")
    Call<CircleMessageManagerInfo> getUnreadNewInfos();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so the /api/ part of
     * the main base URL is dropped.
     */
    @FormUrlEncoded
    @POST("/pushRelation/imei/{imei}")
    Call<StatusInfo> configPush(@Path("imei") String imei, @Field("memberId") String memberId);
}
