/*
 * Declares the content endpoints bound to the CMS base URL. These are the home, football and
 * basketball column feeds, two lottery article feeds, per-id column and sport news details, and
 * the column navigation list. Each feed is a pair of calls. The first call takes no cursor, and
 * the next call adds an articleId path segment. Both calls of a pair decode into the same model
 * type.
 */
package data;

import cn.pririrex.www.entities.home.ColumnsDetailsModel;
import cn.pririrex.www.entities.home.ColumnsListItemInfo;
import cn.pririrex.www.entities.home.MainBallColumnsListModel;
import cn.pririrex.www.entities.home.MainColumnsListModel;
import cn.pririrex.www.entities.home.MainLotteryListModel;
import cn.pririrex.www.entities.home.SportNewsDetailsModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The column and sport detail next calls carry two path values: the same id the first call took,
 * plus an articleId. getColumnsList is the only unpaged call; the Gson converter decodes its JSON
 * array into an ArrayList of items.
 */
public interface CmsProvider {

    //体育首页 first
    @GET("home/column/first")
    Call<MainColumnsListModel> getMainColumnsNewsFirst();

    //体育首页 more
    @GET("home/column/next/{articleId}")
    Call<MainColumnsListModel> getMainColumnsNewsNext(@Path("articleId") String articleId);

    //足球专栏 首页
    @GET("home/football/first")
    Call<MainBallColumnsListModel> getMainFootballColumnsNewsFirst();

    //足球专栏 下一页
    @GET("home/football/next/{articleId}")
    Call<MainBallColumnsListModel> getMainFootballColumnsNewsNext(@Path("articleId") String articleId);

    //篮球专栏 首页
    @GET("home/basketball/first")
    Call<MainBallColumnsListModel> getMainBasketballColumnsNewsFirst();

    //篮球专栏 下一页
    @GET("home/basketball/next/{articleId}")
    Call<MainBallColumnsListModel> getMainBasketballColumnsNewsNext(@Path("articleId") String articleId);

    //竞彩彩经 首页
    @GET("articles/lottery/sporttery")
    Call<MainLotteryListModel> getLotterySportteryFirst();

    //竞彩彩经 下一页
    @GET("articles/lottery/sporttery/next/{articleId}")
    Call<MainLotteryListModel> getLotterySportteryNext(@Path("articleId") String articleId);

    //数字彩经 首页
    @GET("articles/lottery/digit")
    Call<MainLotteryListModel> getLotteryDigitFirst();

    //数字彩经 下一页
    @GET("articles/lottery/digit/next/{articleId}")
    Call<MainLotteryListModel> getLotteryDigitNext(@Path("articleId") String articleId);

    //CMS 体育专栏
    @GET("columns/{id}/first")
    Call<ColumnsDetailsModel> getColumnsDetailsFirst(@Path("id") String id);

    //CMS 体育专栏
    @GET("columns/{id}/next/{articleId}")
    Call<ColumnsDetailsModel> getColumnsDetailsNext(@Path("id") String id, @Path("articleId") String articleId);

    //CMS 体育专栏导航
    @GET("parts/sport/list")
    Call<ArrayList<ColumnsListItemInfo>> getColumnsList();

    //CMS 体育资讯
    @GET("sports/{id}/first")
    Call<SportNewsDetailsModel> getSportNewssDetailsFirst(@Path("id") String id);

    //CMS 体育资讯
    @GET("sports/{id}/next/{articleId}")
    Call<SportNewsDetailsModel> getSportNewsDetailsNext(@Path("id") String id, @Path("articleId") String articleId);

}
