/*
 * A bottom popup grid of four share targets. Tapping a target rewrites the link in the current
 * ShareViewInfo with that target's "fr" channel tag, then hands it to the Umeng share SDK. Callers
 * set the info with setShareViewInfo and display the grid with show(). The click handler mutates
 * that shared info object, and the result listener later reads it to report the shared link to the
 * data client. Image shares keep their link, article links have their path rewritten, and browser
 * links either get their channel parameter set or are wrapped in a redirect. show() dims the
 * activity window, and dismissing the popup restores it.
 */
package cn.pririrex.www.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.OkInfo;
import cn.pririrex.www.entities.ShareViewInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import data.VipcDataClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mission:分享pop
 * <p>
 */

public class SharePopUpView {



    /**
     * These values are compared with ShareViewInfo.getType() in both the click handler and
     * share(); a type not listed skips link rewriting and is shared as a web link.
     */
    public static final String ARTICLE ="article";
    public static final String BROWSER ="browser";
    public static final String IMAGE ="image";


    private PopupWindow mPopupWindow;
    private ShareViewInfo mShareViewInfo;
    private Activity activity;
    /**
     * Default thumbnail. share() replaces it when the info carries an image, and the replacement
     * stays in this field for later shares from the same popup.
     */
    private UMImage image;

    public SharePopUpView(final Activity activity) {

        RelativeLayout relativePopupView = (RelativeLayout) View.inflate(activity.getApplicationContext(), R.layout.view_share, null);
        // The last argument makes the popup focusable, so it takes input while shown.
        mPopupWindow = new PopupWindow(relativePopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        this.activity=activity;
        image = new UMImage(activity, R.drawable.share_icon);
        // 创建popupWindow布局
        List<HashMap<String, String>> list = new ArrayList<>();
        List<Integer> imageArray = new ArrayList<>();
        List<String> textArray = new ArrayList<>();
        imageArray.add(R.drawable.circle_share_wechat);
        textArray.add("微信好友");
        imageArray.add(R.drawable.circle_share_friends);
        textArray.add("朋友圈");
        imageArray.add(R.drawable.circle_share_qqzone);
        textArray.add("QQ空间");
        imageArray.add(R.drawable.circle_share_qq);
        textArray.add("QQ");
        textArray.add(activity.getApplicationContext().getString(R.string.basketball));
        // Grid cells are built pairwise by index, bounded by imageArray (four entries). The
        // "Image" and "Text" keys must match the adapter's from-array below.
        for (int i = 0; i < imageArray.size(); i++) {
            HashMap hashMap = new HashMap<>();
            hashMap.put("Image", imageArray.get(i));
            hashMap.put("Text", textArray.get(i));
            list.add(hashMap);
        }
        GridView gridView = (GridView) relativePopupView.findViewById(R.id.plan_popup_grid_view);

        gridView.setAdapter(new SimpleAdapter(activity.getApplicationContext(), list,
                R.layout.view_plan_popup_gird_item,
                new String[]{"Image", "Text"},
                new int[]{R.id.plan_popup_grid_image, R.id.plan_popup_grid_text}));


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int pos, long id) {

                // Dismisses before any check, so even the missing-info path closes the popup; the
                // dismiss listener set in show() restores the window alpha.
                mPopupWindow.dismiss();
                if (mShareViewInfo==null){
                    ToastUtils.show(activity.getApplicationContext(),"参数出错，请重试");
                    return;
                }

                String url = null;

                switch (mShareViewInfo.getType()){
                    case IMAGE:
                        break;
                    case ARTICLE:

                         // Every "cn/i" becomes "cn". Position 0 adds no channel, and other
                         // positions add their own channel after the link as the page gave it
                         // (without an earlier share's channel). For example, pos 2 appends
                         // "?fr=shareToQzone".
                         url=mShareViewInfo.getPutUrl().split("\\?fr=")[0];
                        // cn/i 匹配对象
                        Pattern pattern = Pattern.compile("cn/i");
                        Matcher matcher = pattern.matcher(url);
                        if(pos>0){ // 2、带有渠道标识的分享链接
                            url=  matcher.replaceAll("cn")+"?"+getShareChannel(pos);
                        }else { // 1.最初始的分享链接
                            url=  matcher.replaceAll("cn");
                        }
                        // The rewritten URL replaces the stored one; it is what is shared and
                        // reported.
                        mShareViewInfo.setPutUrl(url);
                        break;
                    case BROWSER:

                        // Other links are wrapped in APIParams.REDIRECT with the original
                        // URL-encoded; a link an earlier share wrapped is unwrapped first. UTF-8 is
                        // always supported, so the catch does not run in practice.
                        if (mShareViewInfo.getPutUrl().contains("share-host.example")){
                            // For share-host links the channel parameter is set in place; see
                            // executeUrl.
                            url =executeUrl(mShareViewInfo.getPutUrl(),pos);
                        }else {
                            try {
                            String link = mShareViewInfo.getPutUrl();
                            if (link.startsWith(APIParams.REDIRECT)) {
                                // An earlier wrapped link is unwrapped by taking the text after
                                // REDIRECT up to the first "&", which drops that share's channel,
                                // and URL-decoding it.
                                link = URLDecoder.decode(link.substring(APIParams.REDIRECT.length()).split("&")[0], "UTF-8");
                            }
                            url= APIParams.REDIRECT+ URLEncoder.encode(link,"UTF-8")+"&"+getShareChannel(pos);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        mShareViewInfo.setPutUrl(url);
                        break;
                }

                // The positions follow the grid order and match the channel tags in
                // getShareChannel. With four cells the default case is never reached.
                switch (pos) {
                    case 0:
                        share(SHARE_MEDIA.WEIXIN, mShareViewInfo);
                        break;
                    case 1:
                        share(SHARE_MEDIA.WEIXIN_CIRCLE, mShareViewInfo);
                        break;
                    case 2:
                        share(SHARE_MEDIA.QZONE, mShareViewInfo);
                        break;
                    case 3:
                        share(SHARE_MEDIA.QQ, mShareViewInfo);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Returns only "fr=value" with no separator; callers add "?" or "&". Positions outside 0–3
     * return an empty string, leaving a bare separator.
     */
    public String getShareChannel(int shareTo){

        switch (shareTo){
            case 0:
                return "fr=shareToWeixinMessage";
            case 1:
                return "fr=shareToWeixinTimeline";
            case 2:
                return "fr=shareToQzone";
            case 3:
                return "fr=shareToQQ";
            default:
                return "";

        }
    }

    /**
     * Sets the channel parameter on links to the share host. With no "?" the channel is added as a
     * new query. When a query parameter starts with "fr", it is replaced.
     * Otherwise it is appended.
     */
    private String executeUrl(String url, int shareTo) {

        String targetUrl="";

        if (url.contains("?")){

            // Only the parts before and after the first "?" are used.
            String[] strings = url.split("\\?");
            // Prefixing "&" lets the first parameter match too. Any parameter whose name starts
            // with "fr" counts.
            if (("&"+strings[1]).contains("&fr")){// 1 存在fr，则替换该fr


                targetUrl=strings[0]+"?";
                if (strings[1].contains("&")){
                    String[] paramStrings = strings[1].split("\\&");
                    for (int i = 0; i < paramStrings.length; i++) {
                        boolean isDelete=false;
                        // For example, "h/p?a=1&fr=old&b=2" at pos 1 becomes
                        // "h/p?a=1&fr=shareToWeixinTimeline&b=2".
                        if (paramStrings[i].startsWith("fr")){
                            paramStrings[i]=getShareChannel(shareTo);
                        }
                        // An "in=" parameter is removed by trimming the separator just written. If
                        // the URL has a fragment, that fragment takes its place. For example,
                        // "h/p?fr=x&in=5#top" at pos 0 becomes "h/p?fr=shareToWeixinMessage#top".
                        if (paramStrings[i].startsWith("in=")){
                            isDelete=true;
                            if (paramStrings[i].contains("#")){
                                String[] crossStrings = url.split("#");
                                 paramStrings[i] = "#"+crossStrings[1];
                            }else { // in =*(不规范，已删除)
                                paramStrings[i] ="";
                            }
                        }
                        if (i<paramStrings.length-1){
                            if (isDelete){
                                targetUrl=targetUrl.substring(0,targetUrl.length()-1)+paramStrings[i]+"&";
                            }else {
                            targetUrl=targetUrl+paramStrings[i]+"&";
                        }
                        }else {
                            if (isDelete){
                                targetUrl=targetUrl.substring(0,targetUrl.length()-1)+paramStrings[i];
                            }else {
                                targetUrl=targetUrl+paramStrings[i];
                            }
                        }
                    }
                }else {// 不存在&
                    // Here the single parameter starts with "fr", so the whole query, including
                    // any fragment after it, is replaced by the new channel.
                    strings[1]=getShareChannel(shareTo);
                    targetUrl=targetUrl+strings[1];
                }

            }else {// 2  不存在fr，则不替换原“fr”，再次添加，从后面开始拼接

              targetUrl= executeUrlWithParams(url, shareTo);

            }

        }else {

           targetUrl= executeUrlWithoutParams(url,shareTo);

        }

        return targetUrl;
    }

    @NonNull
    private String executeUrlWithParams(String url, int shareTo) {

        String[] tempStrings = url.split("\\?");
        String temp=tempStrings[0]+"?";
        boolean isDeleteParam=false;
        if (tempStrings[1].contains("&")){

            String[] paramStrings = tempStrings[1].split("\\&");

            for (int i = 0; i < paramStrings.length; i++) {
                boolean change =false;
                if (paramStrings[i].startsWith("in=")){
                    isDeleteParam=true;
                    if (paramStrings[i].contains("#")){
                        change=true;
                        String[] crossParam = paramStrings[i].split("#");
                        paramStrings[i]=crossParam[1];
                    }else {
                        paramStrings[i]="";
                    }
                }
                // For example, "h/p?a=1&in=2" passes "h/p?a=1&", then the empty last parameter
                // trims the "&". With "in=2#t" the last step writes "h/p?a=1#t" instead.
                if (i<paramStrings.length-1&&!change){
                    temp=temp+paramStrings[i]+"&";
                }else if (i<paramStrings.length&&change){
                    temp=temp.substring(0,temp.length()-1)+"#"+paramStrings[i];
                }else if (paramStrings[i].isEmpty()){
                    temp=temp.substring(0,temp.length()-1);
                }else {
                    temp=temp+paramStrings[i];
                }
            }

        }else {

            // For a single parameter, "h/p?in=2" becomes "h/p" and "h/p?in=2#t" becomes "h/p#t",
            // while any other parameter is kept after the "?".
            if (tempStrings[1].contains("in=")){
                isDeleteParam=true;
                if (tempStrings[1].contains("#")){
                    String[] crossStrings = url.split("#");
                    temp=tempStrings[0]+"#"+crossStrings[1];
                }else {
                    temp=tempStrings[0];
                }
            }else {
                temp=temp+tempStrings[1];
            }


        }


        String s;
        // The channel goes before the fragment. It uses "?" when removing "in=" left no query,
        // otherwise "&". For example, "h/p?a=1#t" becomes "h/p?a=1&fr=…#t".
        if (temp.contains("#")){
            String[] strings = temp.split("\\#");
            if (isDeleteParam&&!strings[0].contains("?")){
                s= strings[0]+"?"+getShareChannel(shareTo)+"#"+strings[1];
            }else {
                s =strings[0]+"&"+getShareChannel(shareTo)+"#"+strings[1];
            }
        }else {
            if (isDeleteParam&&!temp.contains("?")){
                s=temp+"?"+getShareChannel(shareTo);
            }else {
                s =temp+"&"+getShareChannel(shareTo);
            }
        }

        return s;
    }

    private String executeUrlWithoutParams(String url, int shareTo) {

        String targetUrl;

            // For example, "h/p#t" at pos 2 becomes "h/p?fr=shareToQzone#t".
            if (url.contains("#")){
                String[] strings = url.split("\\#");
                targetUrl =strings[0]+"?"+getShareChannel(shareTo)+"#"+strings[1];
            }else {
                targetUrl = url+"?"+getShareChannel(shareTo);
            }

        return targetUrl;
    }

    private void share(SHARE_MEDIA shareMedia, ShareViewInfo shareViewInfo) {
        if ( shareViewInfo.getImage() != null) {
            image = new UMImage(activity, shareViewInfo.getImage());
        }

        UMWeb umWeb;
        // Image shares send only the image. Every other type sends a web card whose title and
        // description come from the mShareViewInfo field rather than the parameter; the click
        // handler passes that same object.
        switch (shareViewInfo.getType()){
            case IMAGE:
                new ShareAction(activity).setPlatform(shareMedia).setCallback(new MyUMShareListener(activity)).withMedia(image).share();
                break;
            case ARTICLE:
            case BROWSER:
            default:
                 umWeb =new UMWeb(shareViewInfo.getPutUrl());
                 umWeb.setTitle(mShareViewInfo.getmTitle());
                 umWeb.setDescription(mShareViewInfo.getmDescription());
                 umWeb.setThumb(image);
                 new ShareAction(activity).setPlatform(shareMedia).setCallback(new MyUMShareListener(activity)).withMedia(umWeb).share();
                 break;
        }

    }

    public void show(int parentResId) {

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 作为menu，要想点击外面关闭，背景必须不为空
        ColorDrawable black = new ColorDrawable(Color.BLACK);
        black.setAlpha(125);
        mPopupWindow.setBackgroundDrawable(black);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Undoes the 0.7 dimming applied at the end of show().
                WindowManager.LayoutParams lpAlpha = activity.getWindow().getAttributes();
                lpAlpha.alpha = 1f;
                activity.getWindow().setAttributes(lpAlpha);

            }
        });
        // Anchored to the bottom of the given view's window. It is raised by the height
        // Common.getVirtualKeyHeight reports.
        mPopupWindow.showAtLocation((View) activity.findViewById(parentResId), Gravity.BOTTOM, 0, Common.getVirtualKeyHeight(activity));

        // 设置屏幕半透明效果的变化 0.0 - 1.0
        WindowManager.LayoutParams lpAlpha = activity.getWindow().getAttributes();
        lpAlpha.alpha = 0.7f;
        activity.getWindow().setAttributes(lpAlpha);
    }

    public void setShareViewInfo(ShareViewInfo mShareViewInfo) {
        this.mShareViewInfo = mShareViewInfo;
    }


    public ShareViewInfo getmShareViewInfo() {
        return mShareViewInfo;
    }

    /**
     * Holds the activity weakly. At result time it reads the outer mShareViewInfo, so it reports
     * whatever link is current then.
     */
    class MyUMShareListener implements UMShareListener {

        private WeakReference<Activity> activity;
        MyUMShareListener(Activity activity){
        this.activity=new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A favorite only shows a toast. Any other success also reports the shared link with
            // type "share", and both network callbacks ignore the outcome.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity.get(), "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.get(), "分享成功", Toast.LENGTH_SHORT).show();

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("url", mShareViewInfo.getPutUrl());
                jsonObject.addProperty("type", "share");
                VipcDataClient.getInstance().getRecommendData().sendArticle(jsonObject).enqueue(new Callback<OkInfo>() {
                    @Override
                    public void onResponse(Call<OkInfo> call, Response<OkInfo> response) {
                    }

                    @Override
                    public void onFailure(Call<OkInfo> call, Throwable t) {
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(activity.get(), platform + "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity.get(), platform + "分享取消", Toast.LENGTH_SHORT).show();
        }
    }

}
