/*
 * Resolves the base URLs of the app's services once, when the class is first loaded. Each URL
 * comes from the WebConfig held by WebConfigManager, with a fixed default per service as fallback.
 * Every field passes its configured value through checkNonNull, which uses OkHttp's HttpUrl.parse,
 * so a missing or unreadable URL is replaced by that service's default.
 */
package cn.pririrex.www.entities;

import cn.pririrex.www.manager.WebConfigManager;

import okhttp3.HttpUrl;

public class WebDefaultConfig {
    /**
     * Must stay declared above the URL fields. Static initializers run in textual order, so if it
     * moved below them, config would still be null while they run and every field would take its
     * default.
     */
    private static WebConfig config = WebConfigManager.getInstance().getWebConfig();

    /**
     * These are plain static Strings holding the values computed at class load. A later change in
     * WebConfigManager does not reach them unless they are reassigned.
     */
    public static String WEB = (null == config || checkNonNull(config.getProjects().getWeb()))
            ? "https://site.example" : config.getProjects().getWeb();

    public static String WEB_IMAGE = (null == config || checkNonNull(config.getProjects().getWebImage()))
            ? "https://image.site.example" : config.getProjects().getWebImage();

    public static String DC = (null == config || checkNonNull(config.getProjects().getDc()))
            ? "https://data-center.site.example" : config.getProjects().getDc();

    public static String DF = (null == config || checkNonNull(config.getProjects().getDf()))
            ? "https://df.site.example" : config.getProjects().getDf();

    public static String COMMUNITY = (null == config || checkNonNull(config.getProjects().getCommunity()))
            ? "https://o2.site.example" : config.getProjects().getCommunity();

    public static String COMMUNITY_IMAGE = (null == config || checkNonNull(config.getProjects().getCommunityImage()))
            ? "https://image2.site.example" : config.getProjects().getCommunityImage();

    public static String COMMENT = (null == config || checkNonNull(config.getProjects().getComment()))
            ? "https://cmt.site.example" : config.getProjects().getComment();

    public static String GAMEBLE = (null == config || checkNonNull(config.getProjects().getGamble()))
            ? "https://gamble.site.example" : config.getProjects().getGamble();

    public static String SETTING = (null == config || checkNonNull(config.getProjects().getSetting()))
            ? "https://i-app-stat.site.example" : config.getProjects().getSetting();

    public static String AUTH = (null == config || checkNonNull(config.getProjects().getPassport()))
            ? "https://passport.site.example" : config.getProjects().getPassport();

    public static String LIVE = (null == config || checkNonNull(config.getProjects().getLive()))
            ? "http://live.site.example" : config.getProjects().getLive();

    public static String GROUNDER = (null == config || checkNonNull(config.getProjects().getGrounder()))
            ? "https://jc.site.example" : config.getProjects().getGrounder();

    public static String PUSH = (null == config || checkNonNull(config.getProjects().getPush()))
            ? "http://push.site-push.example/web" : config.getProjects().getPush();

    public static String PAY = (null == config || checkNonNull(config.getProjects().getPay()))
            ? "https://pay2.site.example" : config.getProjects().getPay();

    public static String ARS = (null == config || checkNonNull(config.getProjects().getArs()))
            ? "https://ars.site.example" : config.getProjects().getArs();

    public static String CMS = (null == config || checkNonNull(config.getProjects().getCms()))
            ? "https://cms.site.example" : config.getProjects().getCms();

    /**
     * Returns true when url is null, or when HttpUrl.parse returns null for it, such as a string
     * without an http or https scheme. A true result selects the fallback.
     */
    public static boolean checkNonNull(String url) {
        return null == url || null == HttpUrl.parse(url);
    }
}
