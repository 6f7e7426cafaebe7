/*
 * Declares two POSTs on the recommend base URL, each with a caller-built JsonObject body: a news
 * list and an article submission.
 */
package data;

import cn.pririrex.www.entities.OkInfo;
import cn.pririrex.www.entities.home.MainNewsListModel;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 推荐模块相关数据接口
 */
public interface RecommendRelativeProvider {

    @POST("recommend/list")
    Call<MainNewsListModel> getRecommendNewsList(@Body JsonObject memberId);

    //自荐
    @POST("articles/hot")
    Call<OkInfo> sendArticle(@Body JsonObject params);
}
