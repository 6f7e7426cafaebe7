/*
 * Declares the Retrofit endpoints for the circle service. They cover hot and per-type feeds, each
 * fetched as a first page and then as next pages keyed by an id in the path, plus a user's info,
 * posting a chat, marking a post, and following or cancelling a follow. VipcDataClient binds this
 * interface to the circle base URL.
 */
package data;

import cn.pririrex.www.entities.CircleLikeRequestInfo;
import cn.pririrex.www.entities.CircleUserInfo;
import cn.pririrex.www.entities.RequestInfo;
import cn.pririrex.www.entities.StatusInfo;
import cn.pririrex.www.entities.circle.CircleHotInfo;
import cn.pririrex.www.entities.circle.CircleListInfo;
import cn.pririrex.www.entities.circle.CircleTypesInfo;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 新版圈子接口
 */

public interface CircleDataProvider {

    //圈内接口
    @GET("chats/hot")
    Call<CircleListInfo<CircleHotInfo>> getCircleHotFirst();

    @GET("chats/hot/next/{chatId}")
    Call<CircleListInfo<CircleHotInfo>> getCircleHotNextPageData(@Path("chatId") String chatId);

    /**
     * chatType fills the path and sort is sent as query parameter s; Retrofit leaves s out of the
     * URL when sort is null.
     */
    @GET("chats/chatType/{chatType}")
    Call <CircleListInfo<CircleTypesInfo>> getCircleTypeFirst(@Path("chatType") int chatType, @Query("s") String sort);

    /**
     * Takes the same chatType and s as the first page, with chatId added to the path.
     */
    @GET("chats/chatType/{chatType}/next/{chatId}")
    Call <CircleListInfo<CircleTypesInfo>> getCircleTypeNext(@Path("chatType") int chatType, @Path("chatId") String chatId, @Query("s") String sort);

    @GET("users/{uid}/info")
    Call<CircleUserInfo> getCircleUserInfo(@Path("uid") String uid);

    /**
     * The Gson converter writes the JsonObject as the request body as it stands, so nothing here
     * checks its fields.
     */
    @POST("chats")
    Call<StatusInfo> sendChat(@Body JsonObject chat);

    /**
     * CircleLikeRequestInfo is both the request body and the decoded response type.
     */
    @PUT("posts/{postId}/wonderful") Call<CircleLikeRequestInfo> sendCircleLike(@Path("postId") String postId, @Body CircleLikeRequestInfo request);

    //关注
    @PUT("users/interests/{uid}")
    Call<RequestInfo> focus(@Path("uid") String userId);

    //取消关注
    @PUT("users/interests/{uid}/cancel")
    Call<RequestInfo> unFocus(@Path("uid") String userId);

}
