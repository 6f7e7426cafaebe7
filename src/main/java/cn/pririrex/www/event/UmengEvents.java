/*
 * Collects analytics event identifiers as string constants, one for each tracked tap on a page,
 * tab, icon or entry point. The older ones carry Chinese comments, and the later groups are named
 * by screen and position. Each is a public static final String set from a literal, so the compiler
 * copies the value into every class that uses it, and a changed value takes effect only after
 * those classes are recompiled. Values mix the camel-case onXxxClicked form, lowercase v5_ keys
 * and capitalised keys, and must be kept exactly as written.
 */
package cn.pririrex.www.event;

/**
 * Holds only constants and no instance state. Values are not all distinct: CIRCLE_BETLIST and
 * LEAGUES_DATA both hold onBetListClicked, so code cannot tell them apart by value.
 */
public class UmengEvents {
    //红单墙关注推荐入口点击事件
    public static final String RECOMMEND_FOCUS = "onRecommendFocusEvent";
    //登录页面点击事件
    public static final String LOGIN_PAGE = "onLoginPageClicked";
    //顶部导航名家推荐入口点击事件
    public static final String NAVIGATION = "onNavigationPageClicked";
    //赛事直播入口点击事件
    public static final String MATCH_LIVE = "onMatchLiveClicked";
    //注册页面点击事件
    public static final String REG_PAGE = "onRegPageClicked";
    //b4 彩种竞猜入口点击事件
    public static final String BET_GAME = "onBetGameClicked";
    //b5 个人中心入口点击事件
    public static final String PERSONAL_CENTER = "onPersonalCenterClicked";
    //  我的竞猜详情页面入口点击事件
    public static final String PERSONAL_MY_GAME = "onPersonalMyGameClicked";
    //  圈子 彩种战绩列表点击
    public static final String CIRCLE_BETLIST = "onBetListClicked";
    //  圈子 其他用户主页面点击
    public static final String CIRCLE_OTHER_HOME_PAGE = "onOtherHomePageClicked";
    //  圈子 专栏主页面点击
    public static final String CIRCLE_MY_HOME_PAGE = "onMyHomePageClicked";
    //  圈子 红黑榜列表点击
    public static final String CIRCLE_NUMBER = "onNumberClicked";
    //  圈子 高手足球彩种主页面进入点击事件
    public static final String CIRCLE_FOOTBALL = "onFootballClicked";
    //  圈子 高手篮球彩种主页面进入点击事件
    public static final String CIRCLE_BASKETBALL = "onBasketballClicked";
    //  圈子 高手美女彩种主页面进入点击事件
    public static final String CIRCLE_BEAUTY = "onBeautyClicked";
    //  圈子 发表专栏点击事件
    public static final String CIRCLE_SEND_CIRCLE = "onSendCircleClicked";
    //  圈子 主界面发帖按钮点击事件
    public static final String CIRCLE_MAIN_SEND_CIRCLE = "onMainSendCircleClicked";
    //  圈子 底部勾事件
    public static final String CIRCLE_SUPPORT_CLICK = "onCircleSupportClicked";
    //  圈子 分享文章点击事件
    public static final String CIRCLE_SHARE_ARTICLE = "onShareArticleClicked";
    //  圈子 详情页面列表事件点击事件
    public static final String CIRCLE_DETAIL_PAGE = "onDetailPageClicked";
    //  圈子 八卦入口点击
    public static final String CIRCLE_GOSSIP = "onGossipClicked";
    //  圈子 发表足球单页面点击事件
    public static final String CIRCLE_SEND_FOOTBALL_PLAN = "onSendFootBallPlanClicked";
    //  帖子 底部赞点击事件
    public static final String COMMENT_SUPPORT_CLICK = "onCommentSupportClicked";
    //  专栏 关注点击事件
    public static final String ADD_FOCUS = "onAddFocusEvent";
    //  专栏 对战地点击事件
    public static final String SALE_SCALE = "onSaleScaleClicked";
    //  专栏 十万人参与点击事件
    public static final String DATA_ANALYSE = "onDataAnalyseClicked";
    //  关注
    public static final String ATTENTION_PAGE = "onAttentionClicked";
    //  专栏
    public static final String COLUMN_PAGE = "onColumnClicked";
    //  粉丝
    public static final String FANS_PAGE = "onFansClicked";
    //  原创文章
    public static final String ORINGIN_ARTICLES = "onOringinClicked";
    //  数据分析
    public static final String SPORTS_DATA = "onSportsDataAnalyseClicked";
    //  联赛资料
    public static final String LEAGUES_DATA = "onBetListClicked";
    //  赛事直播
    public static final String Score_Live = "Score_Live";
    //  结果公理
    public static final String RESULT_LOBBY = "onResultLobbyClicked";
    //  数字彩--数据分析
    public static final String NUMBER_DATA = "onNumberDataAnalyseClicked";
    //  数字彩贴士
    public static final String LOTTERY_ASSITANT = "onAssistantClicked";
    //  行业文章
    public static final String INDUSTRY_ARTICLE = "onIndustryArticleClicked";
    //    双色球助手
    public static final String SSQ_Helper = "SSQ_Helper";
    //    大乐透助手
    public static final String DLT_Helper = "DLT_Helper";
    //    收藏-双色球
    public static final String Comu_Collection_SSQ = "Comu_Collection_SSQ";
    //    收藏-大乐透
    public static final String Comu_Collection_DLT = "Comu_Collection_DLT";
    //    收藏-排列3
    public static final String Comu_Collection_PL3 = "Comu_Collection_PL3";
    //    收藏-福彩3D
    public static final String Comu_Collection_3D = "Comu_Collection_3D";
    // v5 新版本数据统计
    public static final String V5_HOME_TAB1 = "v5_home_tab1";
    /**
     * Home-screen tab keys continue the v5_home_tab series begun above, numbered 1 to 6, and
     * differ only in the trailing number.
     */
    public static final String V5_HOME_TAB2 = "v5_home_tab2";
    public static final String V5_HOME_TAB3 = "v5_home_tab3";
    public static final String V5_HOME_TAB4 = "v5_home_tab4";
    public static final String V5_HOME_TAB5 = "v5_home_tab5";
    public static final String V5_HOME_TAB6 = "v5_home_tab6";
    /**
     * Two home-screen link keys, numbered apart from the tab series.
     */
    public static final String V5_HOME_LINK1 = "v5_home_link1";
    public static final String V5_HOME_LINK2 = "v5_home_link2";
    /**
     * Live-screen tab keys use the same 1 to 6 numbering as the home tabs but the v5_live_ prefix,
     * so the two series never share a value.
     */
    public static final String V5_LIVE_TAB1 = "v5_live_tab1";
    public static final String V5_LIVE_TAB2 = "v5_live_tab2";
    public static final String V5_LIVE_TAB3 = "v5_live_tab3";
    public static final String V5_LIVE_TAB4 = "v5_live_tab4";
    public static final String V5_LIVE_TAB5 = "v5_live_tab5";
    public static final String V5_LIVE_TAB6 = "v5_live_tab6";

    /**
     * Four top-level v5 tab keys with no screen segment in the value.
     */
    public static final String V5_TAB1 = "v5_tab1";
    public static final String V5_TAB2 = "v5_tab2";
    public static final String V5_TAB3 = "v5_tab3";
    public static final String V5_TAB4 = "v5_tab4";
    /**
     * Circle class keys numbered 1 to 4, followed by a single circle focus key.
     */
    public static final String V5_CIRCLE_CLASS1 = "v5_circle_class1";
    public static final String V5_CIRCLE_CLASS2 = "v5_circle_class2";
    public static final String V5_CIRCLE_CLASS3 = "v5_circle_class3";
    public static final String V5_CIRCLE_CLASS4 = "v5_circle_class4";
    public static final String V5_CIRCLE_FOCUS = "v5_circle_focus";
    /**
     * Bottom tab keys 1 to 5 use a capitalised Bottom_Tab prefix rather than the lowercase v5_
     * form. Their case must be kept, because a string with different case is a different
     * identifier.
     */
    public static final String BOTTOM_TAB1 = "Bottom_Tab1";
    public static final String BOTTOM_TAB2 = "Bottom_Tab2";
    public static final String BOTTOM_TAB3 = "Bottom_Tab3";
    public static final String BOTTOM_TAB4 = "Bottom_Tab4";
    public static final String BOTTOM_TAB5 = "Bottom_Tab5";

    /**
     * Each tab group pairs a tab key with icon keys whose values extend the tab key with _Icon and
     * a number. SptTab has four icons.
     */
    public static final String SptTab = "SptTab";
    public static final String SptTab_Icon1 = "SptTab_Icon1";
    public static final String SptTab_Icon2 = "SptTab_Icon2";
    public static final String SptTab_Icon3 = "SptTab_Icon3";
    public static final String SptTab_Icon4 = "SptTab_Icon4";
    /**
     * DgtTab group, also with four icon keys.
     */
    public static final String DgtTab = "DgtTab";
    public static final String DgtTab_Icon1 = "DgtTab_Icon1";
    public static final String DgtTab_Icon2 = "DgtTab_Icon2";
    public static final String DgtTab_Icon3 = "DgtTab_Icon3";
    public static final String DgtTab_Icon4 = "DgtTab_Icon4";
    /**
     * IdtTab group has only two icon keys.
     */
    public static final String IdtTab = "IdtTab";
    public static final String IdtTab_Icon1 = "IdtTab_Icon1";
    public static final String IdtTab_Icon2 = "IdtTab_Icon2";
    /**
     * RcmTab group, with four icon keys, ends the class.
     */
    public static final String RcmTab = "RcmTab";
    public static final String RcmTab_Icon1 = "RcmTab_Icon1";
    public static final String RcmTab_Icon2 = "RcmTab_Icon2";
    public static final String RcmTab_Icon3 = "RcmTab_Icon3";
    public static final String RcmTab_Icon4 = "RcmTab_Icon4";
}
