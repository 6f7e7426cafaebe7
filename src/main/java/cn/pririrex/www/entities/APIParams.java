/*
 * Central table of the server base addresses, relative API paths and full web-page URLs the app
 * requests. The base fields are built from WebDefaultConfig host values once, when this class is
 * initialized, so later changes to WebDefaultConfig do not reach them unless the fields themselves
 * are reassigned. Relative paths carry no host and form an endpoint only when joined to one of the
 * "/api/" bases. Some of them hold placeholders such as ":uid" that nothing here fills in. Fields
 * without final can be overwritten at runtime, and because they are static, every later reader
 * sees the new value.
 */
package cn.pririrex.www.entities;

/**
 * API参数表
 */
public class APIParams {

    /**
     * MAIN_SERVER, COMMENT_SERVER, COMMUNITY_MAIN and BET_ODDS_MAIN end in "/api/", so the
     * relative paths below, which start without a slash, join them by plain concatenation:
     * MAIN_SERVER + LOGIN gives the DC host followed by "/api/login".
     */
    public static String MAIN_SERVER = WebDefaultConfig.DC + "/api/";
    public static String COMMENT_SERVER = WebDefaultConfig.COMMENT + "/api/";
    /**
     * Ends in a slash so an article identifier can be appended directly.
     */
    public static String WEBSITE_CONTENT_PAGE = WebDefaultConfig.WEB + "/i/article/";

    /**
     * Takes WEB_IMAGE unchanged, with no "/api/" suffix, unlike the other bases.
     */
    public static String IMAGE_SERVER = WebDefaultConfig.WEB_IMAGE;
    public static String COMMUNITY_MAIN = WebDefaultConfig.COMMUNITY + "/api/";
    public static String BET_ODDS_MAIN = WebDefaultConfig.DF + "/api/";

    /**
     * A fixed absolute address that does not depend on WebDefaultConfig, unlike the bases above.
     */
    public static String LIVE_ROOM_NESTED_URL = "https://site.example/app/live/";//底部fragment 内嵌h5页面url

    /**
     * From here on, paths ending in "/" expect a further segment appended after them; those
     * without a trailing slash are complete paths.
     */
    public static final String SUBSCRIBE = "navigation/";
    public static final String EXPLOREMENU = "settings/explore";
    public static final String COMMENT = "comment/";
    public static final String SKILL = "skill/";
    public static final String CHOICE = "choiceness/";
    public static final String USERS = "users";
    public static final String MYINFO = "community/myInfo";
    public static final String MOBILE = "users/mobile/";
    public static final String FILE = "file/";
    public static final String COMMUNITY = "community/";
    public static final String COMMUNITY_IMAGE = "image/";
    public static final String COMMUNITY_COMMENTS = "comments/";
    /**
     * ":type" is a literal placeholder; this class never substitutes it, so the string stays as
     * written unless a caller replaces it.
     */
    public static final String CIRCLE_POST_FIRST = "community/posts/:type/first";
    public static final String CIRCLE_POST_NEXT = "community/posts/:type/next/";
    /**
     * CIRCLE_POST_DETAIL and DELETE_POST hold the same text but are separate constants, so
     * changing one leaves the other as it is.
     */
    public static final String CIRCLE_POST_DETAIL = "community/posts/";
    public static final String HOT_CIRCLES = "community/posts/hot/";
    public static final String DELETE_POST = "community/posts/";
    /**
     * Carries a ":postId" placeholder that has to be replaced with a real post id before use.
     */
    public static final String CIRCLE_POST_DETAIL_COMMENT_FIRST = "community/comments/:postId/first";
    public static final String CIRCLE_POST_DETAIL_COMMENT_NEXT = "community/comments/:postId/next/";
    public static final String CIRCLE_POST_DETAIL_SEND_COMMENT = "community/comments";
    /**
     * USER_ATTENTION and USER_ATTENTION_CANCEL share the ":uid" placeholder, while USER_FOCUS has
     * none and ends in a slash for an appended segment.
     */
    public static final String USER_ATTENTION = "community/user/interests/:uid";
    public static final String USER_FOCUS = "community/user/interests/";
    public static final String USER_ATTENTION_CANCEL = "community/user/interests/:uid/cancel";
    /**
     * Unlike the other relative paths, this one starts with a slash, so it fits after a segment
     * that has no trailing slash.
     */
    public static final String INTEREST = "/interests";
    public static final String CIRCLE_HOME_PAGE_NEXT = "community/users/:uid/posts/next/";
    public static final String CIRCLE_HOME_PAGE_FIRST = "community/users/:uid/posts/first";
    public static final String ATTENTION_NEXT = "community/users/:uid/interests/next/";
    public static final String ATTENTION_FIRST = "community/users/:uid/interests/first";
    public static final String FANS_NEXT = "community/users/:uid/fans/next/";
    public static final String FANS_FIRST = "community/users/:uid/fans/first";
    public static final String RELATIONSHIP = "community/user/relationship/count/";
    public static final String CIRCLE_STATISTICS = "community/posts/count";
    public static final String CIRCLE_INTEREST = "community/user/:type/recommend";
    /**
     * A complete page address built from WEB with its query string already attached, not a
     * relative path, even though it sits among them.
     */
    public static String MATCH_LIVE = WebDefaultConfig.WEB + "/jczq/lives?fr=android";
    public static final String ABOUT = "about";
    public static final String SOCCER_LIVE = "now/football/";
    public static final String BASKETBALL_LIVE = "now/basketball/";
    public static final String RESULTLOBBY = "lottery/";
    public static final String EXPERTS = "experts/";
    public static final String TOPIC = "topic/";
    public static final String STATISTICS = "statistics/android";
    public static final String SITES = "sites/";
    /**
     * VISITOR, INDEX and WELCOME are not final, unlike most neighbouring paths, so code can
     * reassign them at runtime.
     */
    public static String VISITOR = "visitor";
    public static final String LOGIN = "login";
    public static final String REGISTER = "sms/register";
    public static final String USERS_PASSWORD = "users/password";
    public static final String SMS_PASSWORD = "sms/password";
    public static final String ACTIVITY = "activity/";
    public static String INDEX = "settings/index/android/";
    public static String WELCOME = "welcome";
    public static final String CARDS = "cards/";
    public static final String LOTTERY_FIRST = "index/digit";
    public static final String COMPETITION_FIRST = "index/sporttery";
    public static final String RECOMMENDATION_FIRST = "index/recommend";
    public static final String BASKETBALL_RECOMMEND = "basketball/schedule/date/";
    public static final String SOCCER_RECOMMEND = "football/schedule/date/";
    public static final String SOCCER_ISSUES = "issues/jczq";
    public static final String SOCCER_LOTTERY_RESULT = "lottery/jczq/date/";
    public static final String SOCCER_DC_LOTTERY_RESULT = "lottery/dc/date/";
    public static final String DCSFGG_LOTTERY_RESULT = "lottery/dcsfgg/date/";
    public static final String BASKETBALL_LOTTERY_RESULT = "lottery/jclq/date/";
    public static final String BASKETBALL_ISSUES = "issues/jclq";
    public static final String SSQ_ISSUES = "issues/digit/ssq";
    public static final String DALETOU_ISSUES = "issues/digit/dlt";
    public static final String FC3D_ISSUES = "issues/digit/fc3d";
    public static final String PL3_ISSUES = "issues/digit/pl3";
    public static final String RECOMMENDATION_CHANNEL = "settings/recommend/android/";
    public static final String NEWS = "articles/";
    public static final String SPORT = "sporttery/";
    public static final String DIGIT = "digit/";
    public static final String COMMENTS = "scores/";
    public static String SUMMARY = WebDefaultConfig.WEB + "/industry/columns";
    public static final String GAMES = "games/";
    public static final String FANS_CHECK = "community/users/interests/check";//传自己的id
    public static final String INDUSTRY = "industry/";
    public static final String INDUSTRY_FIRST = "v2/index/industry";//行业资讯
    public static final String INDUSTRY_ARTICLES = "industry.data/";
    /**
     * Final yet built from WebDefaultConfig.GAMEBLE: its value is fixed at class initialization,
     * whatever GAMEBLE holds afterwards.
     */
    public static final String CHARTS = WebDefaultConfig.GAMEBLE + "/api/";
    public static final String CHOICE_APP_DOWNLOAD = "settings/apps";
    public static final String FEEDBACK = "suggests";
    /**
     * DLT_PLAN and SSQ_PLAN carry their own "api/" prefix, so they pair with a host root rather
     * than with the bases that already end in "/api/".
     */
    public static final String DLT_PLAN = "api/gamble/solution/dlt";
    public static final String SSQ_PLAN = "api/gamble/solution/ssq";
    /**
     * Full page URLs on the WEB host. Those that already carry a "?" query need "&" for any added
     * parameter, while TOUZHUZHAN, MY_PLANS and VIPC_CN have none yet.
     */
    public static String TOUZHUZHAN = WebDefaultConfig.WEB + "/column/touzhuzhan";
    public static String SALE_SCALE = WebDefaultConfig.WEB + "/industry/sales?fr=android";
    public static String MY_PLANS = WebDefaultConfig.WEB + "/user/orders";
    public static String VIPC_CN = WebDefaultConfig.WEB + "/";
    public static String EXPERT_NEWS = WebDefaultConfig.WEB + "/columns/expert?fr=android";
    public static String JC_TOOLS = WebDefaultConfig.WEB + "/sporttery/tools";
    public static String JC_TOOLS_COLUMNS = WebDefaultConfig.WEB + "/sporttery/tools?fr=android&in=sporttery";
    public static String LEAGUE_DATA = WebDefaultConfig.WEB + "/jczq/leagues?fr=android";
    /**
     * FOOTBALL_SINGLE and BASKETBALL_SINGLE end in a slash, ready for a further segment.
     */
    public static String FOOTBALL_SINGLE = WebDefaultConfig.WEB + "/jczq/single/";
    public static String BASKETBALL_SINGLE = WebDefaultConfig.WEB + "/jclq/single/";
    public static String SSQ_ZONE = WebDefaultConfig.WEB + "/ssq?fr=android";
    public static String EXPERT = WebDefaultConfig.WEB + "/columns/expert?fr=android";
    public static String LOTTERY_ASSISTANT = WebDefaultConfig.WEB + "/ssq/checkup";
    public static String FC3D_ANALYSE = WebDefaultConfig.WEB + "/fc3d/trend?fr=android";
    public static String DLT_ANALYSE = WebDefaultConfig.WEB + "/dlt/trend?fr=android";
    public static String SSQ_ANALYSE = WebDefaultConfig.WEB + "/trends?fr=android";
    public static String JCLQ_ANALYSE = WebDefaultConfig.WEB + "/jclq/singles?fr=android";
    public static String JCZQ_ANALYSE = WebDefaultConfig.WEB + "/jczq/singles?fr=android";
    public static String VIPCBETGAME = "https://bet.example?channel=app&fr=p0116";
    public static String JC_BUY = WebDefaultConfig.WEB + "/jczq/buys?fr=android";
    public static String JC_ODD = WebDefaultConfig.WEB + "/jczq/tools/bd?fr=android";
    public static String JC_INDEX = WebDefaultConfig.WEB + "/jczq/tools/lr?fr=android";
    public static String LOTTERY_COLUMS = WebDefaultConfig.WEB + "/columns/digit?fr=android";
    public static String LOTTERY_POCK_NUM = WebDefaultConfig.WEB + "/ssq/excluder?fr=android";
    /**
     * Ends in "url=", so the target address is appended as the value of that query parameter.
     */
    public static String REDIRECT = WebDefaultConfig.WEB + "/redirect?url=";
    /**
     * Ends in "#", so anything appended becomes the URL fragment rather than part of the path or
     * query.
     */
    public static String CALLBACK_URL = WebDefaultConfig.WEB + "/user#";
    /**
     * DLT_CHECK and SSQ_CHECK are complete absolute URLs on their own host and are not joined to
     * any base.
     */
    public static final String DLT_CHECK = "https://odds.example/api/lottery/dlt/checkup";//大乐透计算
    public static final String SSQ_CHECK = "https://odds.example/api/lottery/ssq/checkup";//双色球计算
    public static final String QXC_TREND = "https://site.example/qxc/trend?fr=android";
    public static final String GET_TEST_ADDRESS = "https://test.example/tools/address.json";


    /**
     * These relative paths have no trailing slash and form complete endpoints once joined to a
     * base.
     */
    public static final String PARTS_EXPERT = "parts/expert";//文章页 推荐专家
    public static final String PARTS_DIGIT = "parts/digit";//文章页 彩票
    public static final String PARTS_MATCH = "parts/match";//文章页 热门赛事
    public static final String PARTS_ORIGINAL = "parts/original";//原创中心
}
