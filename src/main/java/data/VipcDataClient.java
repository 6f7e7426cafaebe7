/*
 * Builds and caches the Retrofit instances behind every service interface in this package. A
 * lazily created singleton holds one Retrofit per base URL, and each is made by its getter on
 * first use. All of them share one OkHttpClient that has a disk cache and two interceptors. The
 * public getters pick the Retrofit for a base URL and return a new proxy of the requested
 * interface. Because of this, several interfaces can share one base URL, as VipcDataProviders and
 * CircleDataProvider do with the circle URL.
 */
package data;

import android.support.annotation.NonNull;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.WebDefaultConfig;

import java.io.File;

import okhttp.CacheInterceptor;
import okhttp.UserAgentInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * Each Retrofit field stays null until its private getter first runs, and is then reused for the
 * life of the singleton.
 */
public class VipcDataClient {
    //通用接口
    private Retrofit mMainRetrofit, mWebConfigRetrofit, mDFRetrofit;
    //竞猜圈Retrofit
    private Retrofit mCircleRetrofit;
    //版本状态、广告和banner
    private Retrofit mSettingRetrofit;
    //登录注册
    private Retrofit mAuthRetrofit;
    //彩经详情
    private Retrofit mLIVERetrofit;
    //推送配置
    private Retrofit mPUSHRetrofit;
    //竞彩足球等
    private Retrofit mGROUNDERRetrofit;
    //新评论模块
    private Retrofit mCommentRetrofit;
    //支付模块
    private Retrofit mPAYRetrofit;
    //推荐相关模块
    private Retrofit mRecommendRetrofit;
    //cms内容管理
    private Retrofit mCmsRetrofit;

    /**
     * Created once by getClient and passed to every Retrofit built here, so all services share one
     * cache, connection pool and interceptor chain.
     */
    private OkHttpClient okHttpClient;
    //官网动态基本地址
    private final String baseUrl = WebDefaultConfig.DC + "/api/";
    //圈子模块基本地址
    private final String CIRCLE_BASE_URL = WebDefaultConfig.COMMUNITY + "/api/";
    //新评论模块基本地址
    private final String COMMENT_SERVER = WebDefaultConfig.COMMENT + "/api/";

    /**
     * Unlike the other base URLs, this one is fixed here rather than built from WebDefaultConfig.
     */
    private final String WEB_CONFIG = "https://config.example/";
    /**
     * Every base URL ends with a slash, because Retrofit's baseUrl throws IllegalArgumentException
     * for one that does not.
     */
    private final String WEB_DF = WebDefaultConfig.DF + "/api/";
    private final String SETTING = WebDefaultConfig.SETTING + "/api/";
    private final String AUTH = WebDefaultConfig.AUTH + "/api/";
    private final String LIVE = WebDefaultConfig.LIVE + "/api/";
    /**
     * PUSH has no /api/ segment, so push paths resolve directly under WebDefaultConfig.PUSH.
     */
    private final String PUSH = WebDefaultConfig.PUSH + "/";
    private final String PAY = WebDefaultConfig.PAY + "/api/";
    private final String GROUNDER = WebDefaultConfig.GROUNDER + "/api/";
    private final String RECOMMEND = WebDefaultConfig.ARS + "/api/";
    private final String CMS = WebDefaultConfig.CMS + "/api/";

    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile VipcDataClient instance = null;

    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static VipcDataClient getInstance() {

        if (null == instance) {
            synchronized (VipcDataClient.class) {
                if (null == instance) {
                    instance = new VipcDataClient();
                }
            }
        }

        return instance;
    }

    /**
     * Every lazy getter below goes through this wrapper.
     */
    private Retrofit getRetrofit(String url) {
        return generateBaseRetrofit(url);
    }

    @NonNull
    private Retrofit generateBaseRetrofit(String url) {
        // Responses are decoded with Gson. The RxJava adapter subscribes Observable-returning
        // methods on the io scheduler, while methods that return Call use Retrofit's built-in
        // adapter. client(getClient()) makes every instance share the one OkHttpClient.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(
                        Schedulers.io()))
                .client(getClient())
                .build();
    }

    /**
     * synchronized keeps concurrent first calls from building two clients with two Cache objects
     * over the same directory. MyApplication.context must be set before the first call, because
     * its cache directory is read here.
     */
    public synchronized OkHttpClient getClient() {
        if (null == okHttpClient) {
            File cacheFile = new File(MyApplication.context.getCacheDir(), "vipcCache");
            // 50 * 1024 * 1024 = 52,428,800 bytes is the most the disk cache may hold before
            // OkHttp evicts entries.
            int CACHE_SIZE = 50 * 1024 * 1024;
            Cache cache = new Cache(cacheFile, CACHE_SIZE);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // UserAgentInterceptor is a network interceptor, so it runs only for requests that
            // reach the network. CacheInterceptor is an application interceptor and runs once per
            // call, even when the response comes from the cache.
            builder.cache(cache).addNetworkInterceptor(new UserAgentInterceptor("gzip", MyApplication.context)).addInterceptor(new CacheInterceptor());

            okHttpClient = builder.build();
        }

        return okHttpClient;
    }

    /**
     * Shares mCircleRetrofit with getNewCircleData; each call builds a new proxy over the same
     * Retrofit.
     */
    public VipcDataProviders getCircleData() {
        return getCircleRetrofit().create(VipcDataProviders.class);
    }

    /**
     * Shares mCommentRetrofit with getNewCommentData.
     */
    public VipcDataProviders getCommentData() {
        return getCommentRetrofit().create(VipcDataProviders.class);
    }

    /**
     * Shares mMainRetrofit with getUserData.
     */
    public VipcDataProviders getMainData() {
        return getMainRetrofit().create(VipcDataProviders.class);
    }

    //获取网页配置的url地址
    public VipcDataProviders getWebConfig() {
        return getWebConfigRetrofit().create(VipcDataProviders.class);
    }

    //获取彩经列表部分接口
    public VipcDataProviders getDF() {
        return getDFRetrofit().create(VipcDataProviders.class);
    }

    //获取版本状态、广告和banner
    public SettingDataProvider getSetting() {
        return getSettingRetrofit().create(SettingDataProvider.class);
    }

    //登录注册
    public VipcDataProviders getAuth() {
        return getAuthRetrofit().create(VipcDataProviders.class);
    }

    //竞彩足球等
    public VipcDataProviders getJCGame() {
        // Shares mGROUNDERRetrofit with getGrounderData.
        return getGROUNDERRetrofit().create(VipcDataProviders.class);
    }

    //彩经详情
    public VipcDataProviders getLive() {
        return getLIVERetrofit().create(VipcDataProviders.class);
    }

    //消息 推送配置
    public PushDataProvider getPush() {
        return getPUSHRetrofit().create(PushDataProvider.class);
    }

    public CircleDataProvider getNewCircleData() {
        return getCircleRetrofit().create(CircleDataProvider.class);
    }

    public PayDataProvider getPayData() {
        return getPAYRetrofit().create(PayDataProvider.class);
    }

    public GrounderDataProvider getGrounderData() {
        return getGROUNDERRetrofit().create(GrounderDataProvider.class);
    }

    public UserInfoRelativeProviders getUserData() {
        return getMainRetrofit().create(UserInfoRelativeProviders.class);
    }

    public CommentRelativeProvider getNewCommentData() {
        return getCommentRetrofit().create(CommentRelativeProvider.class);
    }

    public RecommendRelativeProvider getRecommendData() {
        return getRecommendRetrofit().create(RecommendRelativeProvider.class);
    }

    public CmsProvider getCmsData() {
        return getCmsRetrofit().create(CmsProvider.class);
    }

    /**
     * Each private getter follows one pattern: on first call it builds a Retrofit from its base
     * URL constant, and afterwards it returns the stored instance.
     */
    private Retrofit getCircleRetrofit() {
        if (null == mCircleRetrofit) {
            mCircleRetrofit = getRetrofit(CIRCLE_BASE_URL);
        }
        return mCircleRetrofit;
    }

    private Retrofit getCommentRetrofit() {
        if (mCommentRetrofit == null) {
            mCommentRetrofit = getRetrofit(COMMENT_SERVER);
        }

        return mCommentRetrofit;
    }

    private Retrofit getMainRetrofit() {
        if (null == mMainRetrofit) {
            mMainRetrofit = getRetrofit(baseUrl);
        }

        return mMainRetrofit;
    }

    private Retrofit getWebConfigRetrofit() {
        if (null == mWebConfigRetrofit) {
            mWebConfigRetrofit = getRetrofit(WEB_CONFIG);
        }

        return mWebConfigRetrofit;
    }

    private Retrofit getDFRetrofit() {
        if (null == mDFRetrofit) {
            mDFRetrofit = getRetrofit(WEB_DF);
        }

        return mDFRetrofit;
    }

    private Retrofit getSettingRetrofit() {
        if (null == mSettingRetrofit) {
            mSettingRetrofit = getRetrofit(SETTING);
        }
        return mSettingRetrofit;
    }

    private Retrofit getAuthRetrofit() {
        if (null == mAuthRetrofit) {
            mAuthRetrofit = getRetrofit(AUTH);
        }

        return mAuthRetrofit;
    }

    private Retrofit getLIVERetrofit() {
        if (null == mLIVERetrofit) {
            mLIVERetrofit = getRetrofit(LIVE);
        }
        return mLIVERetrofit;
    }

    private Retrofit getPUSHRetrofit() {
        if (null == mPUSHRetrofit) {
            mPUSHRetrofit = getRetrofit(PUSH);
        }
        return mPUSHRetrofit;
    }

    private Retrofit getPAYRetrofit() {
        if (null == mPAYRetrofit) {
            mPAYRetrofit = getRetrofit(PAY);
        }

        return mPAYRetrofit;
    }

    private Retrofit getGROUNDERRetrofit() {
        if (null == mGROUNDERRetrofit) {
            mGROUNDERRetrofit = getRetrofit(GROUNDER);
        }
        return mGROUNDERRetrofit;
    }

    /**
     * The recommend base URL backs getRecommendData only.
     */
    private Retrofit getRecommendRetrofit() {
        if (null == mRecommendRetrofit) {
            mRecommendRetrofit = getRetrofit(RECOMMEND);
        }
        return mRecommendRetrofit;
    }

    /**
     * The CMS base URL backs getCmsData only.
     */
    private Retrofit getCmsRetrofit() {
        if (null == mCmsRetrofit) {
            mCmsRetrofit = getRetrofit(CMS);
        }
        return mCmsRetrofit;
    }

}
