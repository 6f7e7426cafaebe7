/*
 * Interprets a JSON command string sent by a web page and acts on it. execute parses the string
 * into an AppEntity and branches on its action. A "page" action opens a native screen through
 * executeActionPage, a "put" action stores a value in a field that a getter later exposes, and a
 * "get" action records a JavaScript function name. Callers must call startDecode before reading
 * the getters. The stored fields persist across decodes, so a reused decoder keeps values from
 * earlier commands until they are overwritten.
 */
package cn.pririrex.www.webviewcomunicators;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cai88.dlt.TrendChartsDaletouActivity;
import cai88.entrance.TrendCollectionActivity;
import cai88.fc3d.TrendCharts3DActivity;
import cai88.pl3.TrendChartsPaiLieSanActivity;
import cai88.pl5.TrendChartsPaiLieWuActivity;
import cai88.ssq.TrendChartsSsqActivity;

import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.DetailMainActivity;
import cn.pririrex.www.activities.DiscoveryActivity;
import cn.pririrex.www.activities.FeedBackActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.activities.MatchLiveActivity;
import cn.pririrex.www.activities.MatchRecommendActivity;
import cn.pririrex.www.activities.NumberLotteryHelperActivity;
import cn.pririrex.www.entities.AppEntity;
import cn.pririrex.www.functions.home.columns.ColumnsDetailActivity;
import cn.pririrex.www.functions.home.lotteryresult.ResultLobbyActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomDigitLotteryActivity;
import cn.pririrex.www.functions.recharge.RechargeActivity;

import com.google.gson.Gson;

import java.net.URISyntaxException;

/**
 * H5交互
 */
public class VIPCUrlDecoder {

    /**
     * Holds the whole argument entity saved by a "shareInfo" put, and is returned by getShareInfo.
     */
    private AppEntity.ArgumentsEntity mShareInfo;

    private String mTopicId = null;
    private String mArticleId = null;
    private String mAction = null;
    private String mType = null;
    private String mTitle = null;
    private String mDescription = null;
    private String JSFunctionName;
    private String url;
    private String mBase64String = "";
    private Context mContext;
    private WebView mWebView;
    /**
     * Zero means browser links always open a new activity. Any other value lets "in" links load
     * into mWebView, which must then be non-null.
     */
    private int webViewTypeFlag;
    /**
     * Stays 0 until a "commentCount" put parses a value.
     */
    private int mCommentCount;
    private Gson gson;

    /**
     * Leaves mWebView null and the flag at 0, so the browser branch never touches the web view.
     * The command string is empty until it is set with setmBase64String.
     */
    public VIPCUrlDecoder(Context context) {
        mContext = context;
        mWebView = null;
        webViewTypeFlag = 0;
        gson = new Gson();
    }

    public VIPCUrlDecoder(String base64String, Context context, WebView webView, int flag) {
        mBase64String = base64String;
        mContext = context;
        mWebView = webView;
        webViewTypeFlag = flag;
        gson = new Gson();
    }

    public void startDecode(){
        execute();
    }

    private void execute() {

        try {
            // The string is parsed directly as JSON. A parse failure, a missing action, or null
            // arguments on a put all throw into the catch below, and the rest of the command is
            // skipped apart from printing a stack trace.
            AppEntity sdkInfo = gson.fromJson(mBase64String, AppEntity.class);
            mAction = sdkInfo.getAction();
            mType = sdkInfo.getType();
            String argument1 = null;
            String argument2 = null;
            // Arguments are optional; without them, both argument values stay null.
            if(sdkInfo.getArguments() != null){
                argument1 = sdkInfo.getArguments().getItem0();
                argument2 = sdkInfo.getArguments().getItem1();
            }

            if (sdkInfo.getAction().equals("page")) {
                // A null or empty second argument is normalised to "", so execute never passes a
                // null argument2. For example, a browser command carrying only a url falls to the
                // default branch, which opens BrowserWebviewActivity.
                if(argument2!=null&&argument2.length()>0){
                    executeActionPage(sdkInfo.getType(), argument1, argument2);
                }else{
                    executeActionPage(sdkInfo.getType(), argument1, "");
                }


            } else if (sdkInfo.getAction().equals("put")) {
                executeActionPut(sdkInfo.getType(), sdkInfo.getArguments());
            } else if (sdkInfo.getAction().equals("get")) {
                // Only the name is stored and nothing is called back here; the caller reads it
                // with getJSFunctionName.
                JSFunctionName = argument1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the page types that need at most one argument; a type that matches no case starts
     * nothing. A null type, or a null argument1 for "trend", throws NullPointerException from the
     * string switch.
     */
    public void executeActionPage(String type, String argument1) {
        Bundle bundle = new Bundle();
        switch (type) {
            case "login":
                // login and signup open the same screen and differ only in this flag.
                bundle.putBoolean("toast_weclcome_reg", false);
                bundle.putString("reg_params", argument1);
                // FLAG_ACTIVITY_NEW_TASK is added to every launch here; it lets startActivity work
                // when mContext is not an Activity.
                mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
                break;

            case "signup":
                bundle.putBoolean("toast_weclcome_reg", true);
                bundle.putString("reg_params", argument1);
                mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
                break;

            case "suggest":
                mContext.startActivity(new Intent(mContext, FeedBackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

            case "site":
                Intent siteIntent = new Intent(mContext, DetailMainActivity.class);
                siteIntent.putExtra("channel_id", argument1);
                // site and game open the same screen with the same channel id and differ only in
                // page_index, 1 versus 0.
                siteIntent.putExtra("page_index", 1);
                siteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(siteIntent);
                break;

            case "game":
                Intent gameIntent = new Intent(mContext, DetailMainActivity.class);
                gameIntent.putExtra("channel_id", argument1);
                gameIntent.putExtra("page_index", 0);
                gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(gameIntent);
                break;

            case "article":
                // The article url is also stored, so getUrl returns it after this call.
                setUrl(argument1);
                bundle.putString("webview_params", argument1);
                mContext.startActivity(new Intent(mContext, ArticleWebviewActivity.class).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

            case "column":
                mContext.startActivity(new Intent(mContext, ColumnsDetailActivity.class).putExtra("id", argument1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

            case "results":
                Intent resultIntent = new Intent(mContext, ResultLobbyActivity.class);
                Bundle resultBundle = new Bundle();
                resultIntent.putExtras(resultBundle);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(resultIntent);
                break;

            case "games":
                mContext.startActivity(new Intent(mContext, DiscoveryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

            case "sites":
                Intent intent = new Intent(mContext, DiscoveryActivity.class);
                Bundle bundle2 = new Bundle();
                // games passes no extras while sites passes game=false, so the two share
                // DiscoveryActivity and are told apart by this flag.
                bundle2.putBoolean("game", false);
                intent.putExtras(bundle2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;

            case "lives":
                // Only jczq and jclq are recognised: jclq adds defaultLive=1, and any other value
                // starts nothing. The singles case follows the same pattern.
                if ("jczq".equals(argument1)) {
                    mContext.startActivity(new Intent(mContext, MatchLiveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if ("jclq".equals(argument1)) {
                    mContext.startActivity(new Intent(mContext, MatchLiveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("defaultLive", 1));
                }
                break;

            case "trend":
                // Each known code maps to one chart activity with fixed gamecode and playcode
                // extras; an unknown code starts nothing.
                switch (argument1) {
                    case "ssq":
                        mContext.startActivity(new Intent(mContext, TrendChartsSsqActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("gamecode", "ssq").putExtra("playcode", "001-00-01"));
                        break;
                    case "dlt":
                        mContext.startActivity(new Intent(mContext, TrendChartsDaletouActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("gamecode", "ChaoJiDaLeTou").putExtra("playcode", "113-00-01"));
                        break;
                    case "pl3":
                        mContext.startActivity(new Intent(mContext, TrendChartsPaiLieSanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("gamecode", "PaiLieSan").putExtra("playcode", "108-01-01"));
                        break;
                    case "pl5":
                        mContext.startActivity(new Intent(mContext, TrendChartsPaiLieWuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("gamecode", "PaiLieWu").putExtra("playcode", "109-00-01"));
                        break;
                    case "fc3d":
                        mContext.startActivity(new Intent(mContext, TrendCharts3DActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("gamecode", "3d").putExtra("playcode", "002-01-01"));
                        break;
                }
                break;

            case "singles":
                if ("jczq".equals(argument1)) {
                    mContext.startActivity(new Intent(mContext, MatchRecommendActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if ("jclq".equals(argument1)) {
                    mContext.startActivity(new Intent(mContext, MatchRecommendActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("defaultLive", 1));
                }
                break;

            case "checkup":
                // ssq opens the helper at its default page and dlt opens it at viewpager_position
                // 1; any other value starts nothing.
                if ("ssq".equals(argument1)) {
                    mContext.startActivity(new Intent(mContext, NumberLotteryHelperActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if ("dlt".equals(argument1)) {
                    mContext.startActivity(new Intent(mContext, NumberLotteryHelperActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("viewpager_position", 1));
                }
                break;

            case "trends":
                mContext.startActivity(new Intent(mContext, TrendCollectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

            case "payMall":
                // payType is 1 only for "jd"; any other value, null included, gives 0.
                mContext.startActivity(new Intent(mContext, RechargeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("payType", "jd".equals(argument1) ? 1 : 0));
                break;
        }
    }

    /**
     * Runs the one-argument handler first, then handles the two types that use argument2. No
     * one-argument case is named live or browser, so each type launches at most one screen across
     * the two switches.
     */
    public void executeActionPage(String type, String argument1, String argument2) {
        executeActionPage(type, argument1);
        Bundle bundle = new Bundle();
        switch (type) {
            case "live":
                bundle.putString("type", argument1);
                // argument2 is passed as matchId and may be "" when execute found no second
                // argument.
                bundle.putString("matchId", argument2);
                Intent intent;
                // ticai and fucai open the digit-lottery room, and every other value opens the
                // general live room. A null argument1 throws from this switch.
                switch (argument1) {
                    case "ticai": //体彩
                    case "fucai": //福彩
                        intent = new Intent(mContext, LiveRoomDigitLotteryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle);
                        break;
                    default:
                        intent = new Intent(mContext, LiveRoomActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle);
                        break;
                }
                mContext.startActivity(intent);
                break;

            case "browser":
                // With flag 0, "in" and unrecognised targets both open BrowserWebviewActivity,
                // while "out" goes to toNativeBrowser. The comparison ignores case, so "IN" counts
                // as in.
                if (webViewTypeFlag == 0) {
                    if ("in".equalsIgnoreCase(argument2)) {
                        bundle.putString("webview_params", argument1);
                        mContext.startActivity(new Intent(mContext, BrowserWebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
                    } else if ("out".equalsIgnoreCase(argument2)) {
                        toNativeBrowser(argument1);
                    } else {
                        bundle.putString("webview_params", argument1);
                        mContext.startActivity(new Intent(mContext, BrowserWebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
                    }
                } else {
                    if ("in".equalsIgnoreCase(argument2)) {
                        // Loads the url into the existing web view instead of opening a screen.
                        // This needs the four-argument constructor with a non-null web view.
                        mWebView.loadUrl(argument1);
                    } else if ("out".equalsIgnoreCase(argument2)) {
                        toNativeBrowser(argument1);
                    } else {
                        bundle.putString("webview_params", argument1);
                        mContext.startActivity(new Intent(mContext, BrowserWebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
                    }
                }
                break;
        }
    }

    /**
     * Stores one argument in a field chosen by type and ignores unknown types. It is called only
     * from execute, whose catch absorbs a null arguments entity or a non-numeric comment count and
     * leaves the field unchanged.
     */
    private void executeActionPut(String type, AppEntity.ArgumentsEntity arguments) {
        switch (type) {
            case "articleId":
                mArticleId = arguments.getItem0();
                break;

            case "topicId":
                mTopicId = arguments.getItem0();
                break;

            case "commentCount":
                mCommentCount = Integer.parseInt(arguments.getItem0());
                break;

            case "articleTitle":
                // articleTitle and title both write mTitle, just as articleAbout and about both
                // write mDescription, so the last put of either name wins.
                mTitle = arguments.getItem0();
                break;

            case "articleAbout":
                mDescription = arguments.getItem0();
                break;

            case "url":
                url = arguments.getItem0();
                break;

            case "title":
                mTitle = arguments.getItem0();
                break;

            case "about":
                mDescription = arguments.getItem0();
                break;

            case "shareInfo":
                mShareInfo = arguments;
                break;
        }
    }

    /**
     * Parses the url as an intent URI and starts whatever activity can handle it.
     */
    public void toNativeBrowser(String url) {
        try {
            Intent intent = new Intent();
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Adding CATEGORY_BROWSABLE and clearing the component and selector leaves an implicit
            // intent. It is then matched by action, data and category, not sent to a class named
            // in the uri.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (URISyntaxException e) {
            // Only a malformed uri is caught here; a failure from startActivity itself propagates
            // to the caller.
            e.printStackTrace();
        }
    }

    /**
     * These getters return null, or 0, until a matching command has been decoded.
     */
    public String getmTopicId() {
        return mTopicId;
    }

    public String getmArticleId() {
        return mArticleId;
    }

    public int getmCommentCount() {
        return mCommentCount;
    }

    public String getAction() {
        return mAction;
    }

    public String getType() {
        return mType;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public String getJSFunctionName() {
        return JSFunctionName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The field is also written by the article page case and by the url put.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getmBase64String() {
        return mBase64String;
    }

    /**
     * Replaces the command string; call startDecode again to act on it. Values from earlier puts
     * are kept.
     */
    public void setmBase64String(String str){
        mBase64String = str;
    }
    public AppEntity.ArgumentsEntity getShareInfo() {
        return mShareInfo;
    }
}
