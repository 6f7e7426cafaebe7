/*
 * Declares GET endpoints on the setting base URL for app status, one advert and two banner lists.
 * Every parameter is a path segment, and Retrofit rejects a null path value with
 * IllegalArgumentException.
 */
package data;

import cn.pririrex.www.entities.AdvertInfo;
import cn.pririrex.www.entities.BannerInfo;
import cn.pririrex.www.entities.CheckInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Both banner calls decode a JSON array into a List of BannerInfo. getAdvert fixes its app segment
 * in the path, while the banner calls take it as the app parameter.
 */
public interface SettingDataProvider {

    // 版本状态
    @GET("app/{appName}/settings/android/{channelId}")
    Call<CheckInfo> checkStatus(@Path("appName") String appName, @Path("channelId") String channelId);

    // 获取广告
    @GET("advert/vipc-android/{channel}/{space}")
    Call<AdvertInfo> getAdvert(@Path("channel") String channel, @Path("space") String space);

    // 获取顶部banner
    @GET("advert/{app}/{channel}/vipcbanner/list")
    Call<List<BannerInfo>> getMainTopBanner(@Path("app") String app, @Path("channel") String channel);

    // 获取banner
    @GET("advert/{app}/{channel}/faxianbanner/list")
    Call<List<BannerInfo>> getFaxianBanner(@Path("app") String app, @Path("channel") String channel);
}
