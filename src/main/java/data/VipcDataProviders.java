/*
 * Declares the HTTP endpoints as Retrofit methods. Each annotation gives the verb and a relative
 * path; {placeholders} are filled from @Path arguments, @Query adds a query parameter, @Body is
 * serialized as the request body, and @FieldMap sends an url-encoded form. Methods returning rx
 * Observable run when subscribed to, and those returning Call run through execute or enqueue. Most
 * lists page the same way: a .../first request, then .../next/{lastId} with an id from the page
 * already loaded. getCircleUsers takes a whole URL through @Url, so its path is not fixed here.
 */
package data;

import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.ArticleCommentInfo;
import cn.pririrex.www.entities.AuthInfo;
import cn.pririrex.www.entities.BookmarkInfo;
import cn.pririrex.www.entities.ChatRoomMessageInfoHttp;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CircleBasePostItemInfos;
import cn.pririrex.www.entities.CircleLikeRequestInfo;
import cn.pririrex.www.entities.CircleMatchRecInfos;
import cn.pririrex.www.entities.CirclePostCommentInfos;
import cn.pririrex.www.entities.CircleRecommendFocusInfo;
import cn.pririrex.www.entities.CircleSendCommentInfo;
import cn.pririrex.www.entities.CircleSheetPlanDigitInfo;
import cn.pririrex.www.entities.CircleSheetPlanInfo;
import cn.pririrex.www.entities.CircleUsersInfo;
import cn.pririrex.www.entities.DigitLotteryInfo;
import cn.pririrex.www.entities.GetCaidouInfo;
import cn.pririrex.www.entities.LiveBetCallbackInfo;
import cn.pririrex.www.entities.LiveBetInfo;
import cn.pririrex.www.entities.LiveBetUserInfo;
import cn.pririrex.www.entities.LiveLobbyInfo;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveRoomMessageInfoHttp;
import cn.pririrex.www.entities.MainSportNewsInfo;
import cn.pririrex.www.entities.MatchLiveBaseInfo;
import cn.pririrex.www.entities.NewCompetitionInfo;
import cn.pririrex.www.entities.PlayBackInfo;
import cn.pririrex.www.entities.RequestInfo;
import cn.pririrex.www.entities.ResponeseInfo;
import cn.pririrex.www.entities.ResultLobbyInfo;
import cn.pririrex.www.entities.SearchInfo;
import cn.pririrex.www.entities.SportTabs;
import cn.pririrex.www.entities.StatisticsInfo;
import cn.pririrex.www.entities.SubscribeArticlesInfo;
import cn.pririrex.www.entities.UpdateInfo;
import cn.pririrex.www.entities.UploadAvatarRequest;
import cn.pririrex.www.entities.UploadImageInfo;
import cn.pririrex.www.entities.VidInfo;
import cn.pririrex.www.entities.WebConfig;
import cn.pririrex.www.entities.WelcomeInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * One interface for several backends: VipcDataClient creates it on the circle, comment, main (DC),
 * web config, DF, passport, grounder and live Retrofits. Each group below is only called through
 * the getter named in its heading, so each path is relative to that getter's base URL.
 */
public interface VipcDataProviders {

    // ---------------- getCircleData：圈子 ----------------

    //圈子聊天 首页
    @GET("community/posts/chat/first")
    Observable<CircleBasePostItemInfos> getCircleChatPageOneData();

    //圈子聊天 下一页
    @GET("community/posts/chat/next/{lastId}")
    Observable<CircleBasePostItemInfos> getCircleChatNextPageData(@Path("lastId") String lastId);

    //话题下的聊天 首页
    @POST("community/posts/topic/first")
    Observable<CircleBasePostItemInfos> getChatTopic(@Body JsonObject topic);

    //话题下的聊天 下一页
    @POST("community/posts/topic/next/{lastId}")
    Observable<CircleBasePostItemInfos> getChatTopicNext(@Path("lastId") String lastId, @Body JsonObject topic);

    //聊天帖详情
    @GET("community/chats/{postId}/detail")
    Observable<CircleBasePostItemInfo> getChatDetail(@Path("postId") String postId);

    //方案详情
    @GET("community/solutions/{postId}/detail")
    Observable<CircleBasePostItemInfo> getSolutionDetail(@Path("postId") String postId);

    //删除聊天帖
    @DELETE("community/chats/{id}")
    Observable<RequestInfo> deleteChat(@Path("id") String id);

    //删除方案
    @DELETE("community/solutions/{id}")
    Observable<RequestInfo> deleteSolution(@Path("id") String id);

    //某期比赛的方案 首页
    @GET("community/solutions/issue/{issue}/first")
    Observable<CircleBasePostItemInfos> getSolutionList(@Path("issue") String issue);

    //某期比赛的方案 下一页
    @GET("community/solutions/issue/{issue}/next/{lastId}")
    Observable<CircleBasePostItemInfos> getSolutionList(@Path("issue") String issue, @Path("lastId") String lastId);

    //某天的推荐比赛，date 为 yyyy-MM-dd
    @GET("community/match/recommend/{date}")
    Observable<CircleMatchRecInfos> getCircleMatchRecInfo(@Path("date") String date);

    //个人主页 聊天 首页
    @GET("community/users/{uid}/posts/first")
    Observable<CircleBasePostItemInfos> getCircleSheetChatFirst(@Path("uid") String uid);

    //个人主页 聊天 下一页
    @GET("community/users/{uid}/posts/next/{lastId}")
    Observable<CircleBasePostItemInfos> getCircleSheetChatNext(@Path("uid") String uid, @Path("lastId") String lastId);

    //个人主页 竞彩方案 首页
    @GET("community/users/{uid}/solutions/sport/first")
    Observable<CircleSheetPlanInfo> getCircleSheetSportFirst(@Path("uid") String uid);

    //个人主页 竞彩方案 下一页
    @GET("community/users/{uid}/solutions/sport/next/{lastId}")
    Observable<CircleSheetPlanInfo> getCircleSheetSportPlanNext(@Path("uid") String uid, @Path("lastId") String lastId);

    //个人主页 数字彩方案 首页
    @GET("community/users/{uid}/solutions/digit/first")
    Observable<CircleSheetPlanDigitInfo> getCircleSheetDigitFirst(@Path("uid") String uid);

    //个人主页 数字彩方案 下一页
    @GET("community/users/{uid}/solutions/digit/next/{lastId}")
    Observable<CircleSheetPlanDigitInfo> getCircleSheetDigitPlanNext(@Path("uid") String uid, @Path("lastId") String lastId);

    //我关注的人的帖子 首页
    @GET("community/user/interests/posts/first")
    Observable<CircleBasePostItemInfos> getMyFocusPlan();

    //我关注的人的帖子 下一页
    @GET("community/user/interests/posts/next/{lastId}")
    Observable<CircleBasePostItemInfos> getMyFocusPlanNext(@Path("lastId") String lastId);

    //粉丝、关注的人的一页，url 是 APIParams.FANS_* / ATTENTION_* 填上 uid
    @GET
    Call<CircleUsersInfo> getCircleUsers(@Url String url);

    //推荐关注的人（未登录时）
    @GET("community/user/focus/recommend")
    Observable<List<CircleRecommendFocusInfo>> getRecommendFocus();

    //关注
    @PUT("community/user/interests/{uid}")
    Observable<RequestInfo> focus(@Path("uid") String uid);

    //帖子评论 首页
    @GET("community/comments/{postId}/first")
    Observable<CirclePostCommentInfos> getPostCommentInfo(@Path("postId") String postId);

    //帖子评论 下一页
    @GET("community/comments/{postId}/next/{lastId}")
    Observable<CirclePostCommentInfos> getPostCommentInfoNext(@Path("postId") String postId, @Path("lastId") String lastId);

    //评论帖子，replyId 为空时直接评论帖子
    @POST("community/comments/{postId}")
    Observable<RequestInfo> sendComment(@Path("postId") String postId, @Body CircleSendCommentInfo comment);

    //点赞 1 / 踩 -1
    @PUT("community/posts/{postId}/wonderful")
    Observable<CircleLikeRequestInfo> setCircleLike(@Path("postId") String postId, @Body CircleLikeRequestInfo request);

    //头像上传凭证
    @POST("image/avatar")
    Call<List<UploadImageInfo>> getAvatarUploadKey(@Body UploadAvatarRequest request);

    // ---------------- getCommentData：资讯评论 ----------------

    //资讯评论 首页
    @GET("comment/{topicId}/first")
    Call<ArticleCommentInfo> getFirstComments(@Path("topicId") String topicId);

    //资讯评论 下一页
    @GET("comment/{topicId}/next/{lastId}")
    Call<ArticleCommentInfo> getNextComments(@Path("topicId") String topicId, @Path("lastId") String lastId);

    //给评论点赞，body {commentId, vid}
    @POST("comment/{commentId}/support")
    Call<JsonObject> articleCommentSupport(@Path("commentId") String commentId, @Body JsonObject ids);

    // ---------------- getMainData：官网数据中心 ----------------

    //荐彩 竞彩首页
    @GET(APIParams.COMPETITION_FIRST)
    Call<NewCompetitionInfo> getMainCompetitionLotteryFirst();

    //荐彩 数字彩首页
    @GET(APIParams.LOTTERY_FIRST)
    Call<DigitLotteryInfo> getMainNumberLotteryFirst();

    //某彩种的文章 首页 / 下一页，gameId 为彩种 _id
    @GET("games/{gameId}/first")
    Call<DigitLotteryInfo> getLotteryNewsFirst(@Path("gameId") String gameId);

    /**
     * The gameId given to the first page goes in the path again, followed by lastId. For example,
     * gameId g and lastId L request games/g/next/L. Retrofit percent-encodes path values by
     * default, so a "/" inside either id stays inside that segment instead of adding a path level.
     */
    @GET("games/{gameId}/next/{lastId}")
    Call<DigitLotteryInfo> getLotteryNewsNext(@Path("gameId") String gameId, @Path("lastId") String lastId);

    //专题（panel）的文章 首页 / 下一页，queryId 为 panel 的 queryId
    @GET("articles/{queryId}/first")
    Call<DigitLotteryInfo> getCategoryNewsFirst(@Path("queryId") String queryId);

    /**
     * Built like getLotteryNewsNext but on articles/ with the panel's queryId. For example,
     * queryId q and lastId L request articles/q/next/L.
     */
    @GET("articles/{queryId}/next/{lastId}")
    Call<DigitLotteryInfo> getCategoryNewsNext(@Path("queryId") String queryId, @Path("lastId") String lastId);

    //版本更新，market 为渠道市场
    @GET("update/{market}")
    Call<UpdateInfo> checkUpdate(@Path("market") String market);

    //应用推荐，返回 AppRecommendInfo 数组
    @GET("settings/apps")
    Call<JsonArray> getAppWall();

    //体育资讯 全部 首页
    @GET("sports/index/first")
    Call<MainSportNewsInfo> getMainSportsNewsIndex();

    //体育资讯 全部 下一页
    @GET("sports/index/next/{id}")
    Call<MainSportNewsInfo> getMainSportsNewsIndexNext(@Path("id") String id);

    //体育资讯 分类 首页，category 带前导点，如 ".football" → sports.football/first
    @GET("sports{category}/first")
    Call<MainSportNewsInfo> getMainSportsNews(@Path("category") String category);

    //体育资讯 分类 下一页
    @GET("sports{category}/next/{id}")
    Call<MainSportNewsInfo> getMainSportsNewsNext(@Path("category") String category, @Path("id") String id);

    //体育资讯 分类标签
    @GET("sports/tabs")
    Call<SportTabs> getSportTabs();

    //我的订阅
    @GET("navigation/articles")
    Observable<SubscribeArticlesInfo> getMySubscriptArticles();

    //订阅/取消订阅，body {subscribeId, selected}
    @PUT("navigation/subscriptions")
    Observable<RequestInfo> putSubscriptions(@Body JsonObject subscription);

    //开奖大厅
    @GET("lottery/lobby")
    Call<ResultLobbyInfo> getResultLobby();

    //某彩种某天的开奖，date 为 yyyy-MM-dd：竞彩（jczq）返回 AthleticLotteryResultInfo 数组，高频彩（如 gd11x5）返回 HighFrequencyLotteryInfo 数组
    @GET("lottery/{type}/date/{date}")
    Call<JsonArray> getResultSport(@Path("type") String type, @Path("date") String date);

    //搜索页热门搜索
    @GET("search")
    Observable<SearchInfo> getSearchInfo();

    //访客 id
    @GET("visitor")
    Call<VidInfo> getVid();

    //访客 id（文章页），返回 {vid}
    @POST("visitor/init")
    Call<JsonObject> initVid();

    //启动图
    @GET("welcome")
    Call<WelcomeInfo[]> getWelcomeImage();

    //启动统计，表单 model, sys_version, soft_version, channel, imei
    @FormUrlEncoded
    @POST("statistics/android")
    Call<StatisticsInfo> sendStatistics(@FieldMap HashMap<String, String> params);

    // ---------------- getWebConfig：各模块域名配置 ----------------

    //key 为 domain 或 domain-beta，time 只用来避开缓存
    @GET("config/{key}")
    Call<WebConfig> getWebConfig(@Path("key") String key, @Query("t") long time);

    // ---------------- getDF：赔率数据 ----------------

    //有推荐的日期，type 为 football 或 basketball
    @GET("{type}/schedule/date")
    Call<String[]> getDate(@Path("type") String type);

    //单场推荐：一天的竞彩足球、竞彩篮球赛事，date 为 yyyy-MM-dd
    @GET(APIParams.SOCCER_RECOMMEND + "{date}")
    Call<List<MatchLiveBaseInfo>> getSoccerRecommend(@Path("date") String date);

    /**
     * The path is the compile-time constant APIParams.BASKETBALL_RECOMMEND with {date} appended
     * directly, because annotation values must be constants. Any separator the date needs
     * therefore has to be at the end of the constant itself. The date takes the same yyyy-MM-dd
     * form as the soccer call above.
     */
    @GET(APIParams.BASKETBALL_RECOMMEND + "{date}")
    Call<List<MatchLiveBaseInfo>> getBasketballRecommend(@Path("date") String date);

    //比分直播：一天的足球、篮球赛事和比分
    @GET(APIParams.SOCCER_LIVE + "{date}")
    Call<List<MatchLiveBaseInfo>> getSoccerLive(@Path("date") String date);

    /**
     * Built the same way from APIParams.BASKETBALL_LIVE. Changing that constant moves the
     * basketball live request without touching this method.
     */
    @GET(APIParams.BASKETBALL_LIVE + "{date}")
    Call<List<MatchLiveBaseInfo>> getBasketballLive(@Path("date") String date);

    // ---------------- getAuth：通行证 ----------------

    //手机号登录
    @POST("login")
    Observable<AuthInfo> postLoginInfo(@Body JsonObject params);

    //第三方登录，platform 为 weixin、qq 或 weibo
    @POST("third/{platform}/login")
    Observable<AuthInfo> thirdPartyLogin(@Path("platform") String platform, @Body JsonObject params);

    //绑定第三方账号，body 带 nutk
    @POST("third/{platform}/bind")
    Observable<AuthInfo> thirdPartyBind(@Path("platform") String platform, @Body JsonObject params);

    //注册
    @POST("users")
    Observable<AuthInfo> postRegInfo(@Body JsonObject params);

    //注册验证码
    @POST("sms/register")
    Observable<ResponeseInfo> getRegSmsCode(@Body JsonObject params);

    //找回密码验证码
    @POST("sms/password")
    Observable<ResponeseInfo> getRetrieveSmsCode(@Body JsonObject params);

    //校验找回密码的验证码
    @POST("sms/password/check")
    Observable<ResponeseInfo> checkRetrieveSmsCode(@Body JsonObject params);

    //找回密码：手机号、验证码和新密码
    @PUT("users/password/retrieve")
    Observable<ResponeseInfo> retrievePassword(@Body JsonObject params);

    //修改密码，body {nutk, oldPassword, newPassword}
    @PUT("users/password")
    Observable<AuthInfo> modifyPassword(@Body JsonObject params);

    //绑定手机后设置密码
    @PUT("users/password/set")
    Observable<ResponeseInfo> setPassword(@Body JsonObject params);

    //绑定手机验证码
    @POST("sms/mobile")
    Observable<ResponeseInfo> getBindPhoneSms(@Body JsonObject params);

    //绑定手机
    @PUT("users/mobile")
    Observable<ResponeseInfo> bindPhoneNumber(@Body JsonObject params);

    //修改昵称，body {nutk, nickname}
    @PUT("users/nickname")
    Observable<ResponeseInfo> rename(@Body JsonObject params);

    //修改资料（头像），body {nutk, avatar}
    @PUT("users/info")
    Observable<AuthInfo> modifyUserInfo(@Body JsonObject params);

    // ---------------- getJCGame：竞猜 ----------------

    //签到奖励
    @GET("vipc/sign")
    Call<GetCaidouInfo> getSign();

    //每日签到
    @POST("vipc/sign/daily")
    Call<LiveBetCallbackInfo> dailySign();

    //竞猜用户信息
    @GET("vipc/user")
    Call<LiveBetUserInfo> getBetUserInfo();

    //比赛的竞猜
    @GET("vipc/bet/{type}/{matchId}")
    Call<LiveBetInfo> getLiveBetList(@Path("type") String type, @Path("matchId") String matchId);

    //数字彩某期的竞猜
    @GET("vipc/bet/{type}/date/{date}")
    Call<LiveBetInfo> getLotteryBet(@Path("type") String type, @Path("date") String date);

    //投注，body {_id, selection{desc, caidou, id}}
    @POST("vipc/bet/{betType}")
    Call<LiveBetCallbackInfo> sendBet(@Path("betType") String betType, @Body JsonObject bet);

    // ---------------- getLive：直播 ----------------

    //聊天室历史消息，page 从 1 开始
    @GET("rooms/{rid}/chat/messages")
    Call<ChatRoomMessageInfoHttp> getChatMessagesFromHttp(@Path("rid") String rid, @Query("page") int page);

    //图文直播历史消息，page 从 1 开始
    @GET("rooms/{rid}/live/messages")
    Call<LiveRoomMessageInfoHttp> getLiveMessagesFromHttp(@Path("rid") String rid, @Query("page") int page);

    //数字彩开奖回放
    @GET("playback/{type}")
    Observable<PlayBackInfo> getDigitPlayBack(@Path("type") String type);

    //直播大厅，date 为 today 或日期，prevNext 为 prev 或 next
    @GET("lobby/{tag}/{date}/{prevNext}")
    Observable<LiveLobbyInfo> getLiveLobbyData(@Path("tag") String tag, @Path("date") String date, @Path("prevNext") String prevNext);

    //直播大厅比分状态
    @GET("lobby/{tag}/status")
    Observable<LiveLobbyInfo> getLiveLobbyStatus(@Path("tag") String tag);

    //已预约的比赛
    @POST("bookmark/lobby/{date}/{prevNext}")
    Observable<LiveLobbyInfo> postLiveLobbyBookmark(@Path("date") String date, @Path("prevNext") String prevNext);

    //已预约比赛的比分状态
    @POST("bookmark/lobby/status")
    Observable<LiveLobbyInfo> postLiveLobbyBookmarkStatus();

    //预约/取消预约比赛，body {imei, remove: "true"/"false"}
    @POST("bookmark/match/{type}/{matchId}")
    Observable<BookmarkInfo> postBookMarkMatch(@Path("type") String type, @Path("matchId") String matchId, @Body JsonObject body);

    //数字彩直播间
    @GET("match/{type}/{matchId}")
    Observable<LiveMatchInfo> getLiveRoomDigitData(@Path("type") String type, @Path("matchId") String matchId);
}
