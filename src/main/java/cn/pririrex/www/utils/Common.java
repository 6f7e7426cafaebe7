package cn.pririrex.www.utils;

import android.graphics.Bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.CircleBasePostItemInfo;

import com.app.vipc.BuildConfig;
import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import rx.functions.Action1;

/**
 * Static helpers: device and app identity, sizes, network and notification checks, image
 * loading, keyboard, click throttling and date texts.
 */
public class Common {
    //没有渠道 meta-data 时的渠道号
    private static final String DEFAULT_CHANNEL = "official";
    private static final String CHANNEL_META_DATA = "UMENG_CHANNEL";
    //无法取得 ANDROID_ID 时生成的设备号
    private static final String KEY_DEVICE_ID = "device_id";
    //两次点击的最小间隔
    private static final long CLICK_INTERVAL_MS = 1000;
    private static final String[] CHINESE_WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Image fields may hold a full URL, a protocol-relative one ("//host/a.png") or a path on the
     * image server ("/w/a.png" or "w/a.png"); each becomes a full URL. Null and "" stay as they
     * are, so Glide shows its placeholder.
     */
    public static String AnalyseImageURL(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return APIParams.IMAGE_SERVER + (url.startsWith("/") ? "" : "/") + url;
    }

    public static void imageLoader(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(AnalyseImageURL(url)).dontAnimate().into(imageView);
    }

    /**
     * The drawable is shown while loading and when the load fails.
     */
    public static void imageLoader(ImageView imageView, String url, Drawable placeHolder) {
        Glide.with(imageView.getContext()).load(AnalyseImageURL(url)).placeholder(placeHolder)
                .error(placeHolder).dontAnimate().into(imageView);
    }

    /**
     * Loads the avatar without a Glide view target (Glide would take the view's tag) and tags the
     * view with the post, which the click handlers read.
     */
    public static void setViewTag(final CircleImageView imageView, CircleBasePostItemInfo info, String url, Drawable placeHolder) {
        imageView.setImageDrawable(placeHolder);
        imageView.setTag(R.string.tag, info);
        Glide.with(imageView.getContext()).load(AnalyseImageURL(url)).asBitmap().dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public static int dip2px(Context context, double dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int dpToPx(Resources resources, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the on-screen navigation keys: the real screen height minus the height the app
     * window is given. 0 when there are none.
     */
    public static int getVirtualKeyHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return Math.max(0, realMetrics.heightPixels - metrics.heightPixels);
    }

    /**
     * The channel is the manifest meta-data UMENG_CHANNEL (the value Umeng reports too), else
     * DEFAULT_CHANNEL.
     */
    public static String getChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_META_DATA) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_META_DATA));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * The device id sent as "imei". Apps may no longer read the IMEI (API 29+), so this is the
     * ANDROID_ID, or, when there is none, a random id made once and kept in the preferences.
     */
    public static String getIMEI(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String deviceId = PreferencesUtils.getString(context, KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            PreferencesUtils.putString(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A debuggable (test) build reads the beta web config.
     */
    public static boolean getIsTest(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The app wall (app recommendations) is only in the "...WithAppWall" build flavors.
     */
    public static boolean getAppWallParam(Context context) {
        return BuildConfig.FLAVOR.endsWith("WithAppWall");
    }

    public static String getAppPackageName() {
        return MyApplication.context.getPackageName();
    }

    /**
     * The text of an asset file, or "" when it cannot be read.
     */
    public static String getAssetsJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True for a JSON object or array. Gson parses leniently, so bare words would count as
     * strings; those are refused.
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }

    //中国大陆手机号：1 开头，第二位 3-9，共 11 位
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNetworkReachable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotifyEnabled() {
        return NotificationManagerCompat.from(MyApplication.context).areNotificationsEnabled();
    }

    public static boolean isPackageAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the list cannot scroll further up, i.e. its first item is fully shown.
     */
    public static boolean isSlideToTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * Clears the web views' cookies (the uid/utk/vid... set for the web pages).
     */
    public static void removeAllCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * The replaced fragment comes back with the back key (or popBackStack).
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Clicks on the view run the action (with the view), but at most once a second, so a double
     * tap does not send a request twice.
     */
    public static void setRxClicks(View view, final Action1<Object> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL_MS) {
                    return;
                }
                lastClickTime = now;
                action.call(v);
            }
        });
    }

    /**
     * Shows or hides the soft keyboard. Callers show it for an input that is about to get focus
     * in a popup, so showing is not tied to the given view; hiding uses the view's window.
     */
    public static void showIM(boolean show, EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Day of week as Date.getDay() gives it (0 = Sunday) to the Chinese day name after "星期",
     * e.g. 0 -> "日", 1 -> "一".
     */
    public static String toChineseString(int day, Context context) {
        return CHINESE_WEEK_DAYS[day];
    }

    //例如 "星期一"
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return "星期" + CHINESE_WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    //例如 "3月26日"
    public static String getMonthOfDate(Date date) {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }

    /**
     * How long ago: "刚刚" under a minute, "N分钟前", "N小时前", "N天前" within a week, else the
     * date "yyyy-MM-dd". "" for a null date.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    //命中率，例如 0.255 -> "25.5%"
    public static String doubleToPercent(double rate) {
        return new DecimalFormat("0.##%").format(rate);
    }
}
