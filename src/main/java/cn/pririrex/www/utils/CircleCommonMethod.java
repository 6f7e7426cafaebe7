/*
 * Static helpers for the circle screens. They read the login identity from StateManager as JSON,
 * as a map or as cookies, rewrite URLs by regex and show dim translucent dialogs built on the
 * view_dialog layout. Other helpers pull the "message" field out of a Retrofit HttpException error
 * body, style AQuery views and trim match times. The dialog helpers only set up listeners; all
 * follow-up work (navigation, a delete request, finishing the activity) runs when the user taps a
 * button.
 */
package cn.pririrex.www.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.RequestInfo;
import cn.pririrex.www.event.DeletePostItemEvent;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;

import com.androidquery.AQuery;
import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleCommonMethod {

    /**
     * Logged out, this returns an empty object; logged in, it adds uid and utk from the current
     * state cast to LoginState.
     */
    public static JSONObject getUserInfo() {
        JSONObject userInfo = new JSONObject();
        if (StateManager.getDefaultInstance().isLogin()) {
            LoginState curState = (LoginState) StateManager.getDefaultInstance().getCurState();
            try {
                userInfo.put("uid", curState.get_id());
                userInfo.put("utk", curState.getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    /**
     * Same keys as getUserInfo, but as a string map; it is empty when logged out.
     */
    public static ArrayMap<String, String> getUserInfoMap() {
        ArrayMap<String, String> userInfo = new ArrayMap();
        if (StateManager.getDefaultInstance().isLogin()) {
            LoginState curState = (LoginState) StateManager.getDefaultInstance().getCurState();
            userInfo.put("uid", curState.get_id());
            userInfo.put("utk", curState.getToken());
        }
        return userInfo;
    }

    /**
     * preURL is a regular expression and stpURL a replacement string, so '.' matches any character
     * and '$1' refers to a group. For example "a.b.c" with "\\." and "/" gives "a/b/c". Any null
     * argument returns "" rather than null.
     */
    public static String getUrl(String mainURL, String preURL, String stpURL) {
        String newMainURL = "";
        if (mainURL != null && preURL != null && stpURL != null) {
            Pattern pattern = Pattern.compile(preURL);
            Matcher matcher = pattern.matcher(mainURL);
            newMainURL = matcher.replaceAll(stpURL);
        }
        return newMainURL;
    }

    public static void ExitDialog(String title, String message, String positiveButton, String negativeButton, final Activity activity, final Class toActivity) {
        // A translucent no-title theme plus FLAG_DIM_BEHIND at dimAmount 0.8 darkens the screen
        // behind, and alpha 0.95 makes the dialog itself slightly see-through.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        lp.alpha = 0.95f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The layout must be set before the findViewById calls, and it must define all four ids
        // used below.
        dialog.setContentView(R.layout.view_dialog);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView btPositiveButton = (TextView) dialog.findViewById(R.id.btPositiveButton);
        TextView btNegativeButton = (TextView) dialog.findViewById(R.id.btNegativeButton);
        tvTitle.setText(title);
        tvMessage.setText(message);
        btPositiveButton.setText(positiveButton);
        btNegativeButton.setText(negativeButton);
        btPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a target, the next screen gets circle_type from preferences (0 if unset)
                // and send_circle_activity_type 1.
                if (toActivity != null) {
                    Intent intent = new Intent(activity, toActivity);
                    intent.putExtra("circle_type",PreferencesUtils.getInt(activity,"circle_type",0));
                    intent.putExtra("send_circle_activity_type", 1);
                    // A negative request code means no result comes back, just as with
                    // startActivity.
                    activity.startActivityForResult(intent, -1);
                }
                // Runs with or without a target, so confirming always returns result 1 and closes
                // the calling activity.
                activity.setResult(1);
                activity.finish();
            }
        });

        btNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unlike ExitDialog, this can be cancelled by touching outside, and confirming opens
     * LoginActivity without finishing the caller.
     */
    public static void loginDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        lp.alpha = 0.95f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.view_dialog);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView btPositiveButton = (TextView) dialog.findViewById(R.id.btPositiveButton);
        TextView btNegativeButton = (TextView) dialog.findViewById(R.id.btNegativeButton);
        tvTitle.setText("登陆");
        tvMessage.setText("登陆可以查看更多精彩内容哦");
        btPositiveButton.setText("登陆");
        btNegativeButton.setText("继续");
        btPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                dialog.dismiss();
            }
        });
        btNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Takes a plain Context rather than an Activity, which is why the settings intent below adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void settingDialog(final Context context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        lp.alpha = 0.95f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.view_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView message = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvPositive = (TextView) dialog.findViewById(R.id.btPositiveButton);
        TextView tvNegative = (TextView) dialog.findViewById(R.id.btNegativeButton);
        title.setText("提示");
        message.setText("需在设置中开启通知 才能收到提醒");
        tvPositive.setText("去设置");
        tvNegative.setText("关闭");
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system app-details screen for this app's own package, where
                // notifications can be enabled.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", Common.getAppPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Any HttpException returns true, even if reading or parsing its body fails, since that
     * failure is only printed. Other throwables return false and show nothing.
     */
    public static boolean toastError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                // Reading the error body as a string consumes it.
                String message = httpException.response().errorBody().string();
                getErrorMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Expects a JSON object with a string "message" field: {"message":"x"} toasts x. Input that is
     * not JSON, or lacks the field, throws JSONException before any toast.
     */
    public static void getErrorMessage(String message) throws JSONException {
        JSONObject jsonObject = new JSONObject(message);
        String showMessage = jsonObject.getString("message");
        ToastUtils.show(MyApplication.context, showMessage);
    }

    /**
     * Returns the "message" field of an HttpException's JSON error body. Read and parse failures
     * are caught inside, so the result is null for them, and also for any other throwable.
     */
    public static String getErrorMessage(Throwable throwable) throws JSONException {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                String message = httpException.response().errorBody().string();
                JSONObject jsonObject = new JSONObject(message);
                return jsonObject.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void deleteDialog(String title, String message, String positiveButton, String negativeButton,
                                    final Activity activity, final CircleBasePostItemInfo itemInfo) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        lp.alpha = 0.95f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(R.layout.view_dialog);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView btPositiveButton = (TextView) dialog.findViewById(R.id.btPositiveButton);
        TextView btNegativeButton = (TextView) dialog.findViewById(R.id.btNegativeButton);
        tvTitle.setText(title);
        tvMessage.setText(message);
        btPositiveButton.setText(positiveButton);
        btNegativeButton.setText(negativeButton);
        btPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is chosen by item type and keyed by the item's _id.
                Observable<RequestInfo> observable;
                // type 1 is a chat post, everything else is a solution
                switch (itemInfo.getType()) {
                    case 1:
                        observable = VipcDataClient.getInstance().getCircleData().deleteChat(itemInfo.get_id());
                        break;
                    default:
                        observable = VipcDataClient.getInstance().getCircleData().deleteSolution(itemInfo.get_id());
                        break;
                }
                // subscribeOn runs the delete on the io scheduler, and observeOn delivers
                // callbacks on the main thread, where finishing the activity and showing toasts
                // must happen.
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<RequestInfo>() {
                            @Override
                            public void onCompleted() {
                                // Success is signalled only by completion, since onNext ignores
                                // the body: the deleted item is posted on the default EventBus and
                                // then the calling activity is finished.
                                EventBus.getDefault().post(new DeletePostItemEvent(itemInfo));
                                activity.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // HTTP errors toast the server's own message through toastError;
                                // any other error shows a fixed failure toast.
                                if (e instanceof HttpException) {
                                    toastError(e);
                                } else {
                                    ToastUtils.show(activity, "删除失败");
                                }
                            }

                            @Override
                            public void onNext(RequestInfo circleRequestInfo) {

                            }
                        });

                // Dismisses right after subscribing, so the dialog is gone before the request
                // finishes.
                dialog.dismiss();
            }
        });

        btNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Walks ids and balls in parallel by index and greys both background and text of each view
     * whose value is not positive; zero, negatives and NaN all count. For example ids {a,b,c} with
     * balls {1.0,0,2.5} greys only b. balls must be at least as long as ids.
     */
    public static void setSelectionBackgroundColor(AQuery aq, int[] ids, double[] balls) {
        int i = 0;
        for (int id : ids) {
            if (!(balls[i] > 0)) {
                aq.id(id)
                        .backgroundColor(aq.getContext().getResources().getColor(R.color.textGrey3))
                        .textColor(aq.getContext().getResources().getColor(R.color.textGreyFour));
            }
            i++;
        }
    }

    /**
     * @return the user id when logged in, otherwise null
     */
    public static String getUid() {
        BaseState curState = StateManager.getDefaultInstance().getCurState();
        if (curState instanceof LoginState) {
            return ((LoginState) curState).get_id();
        } else
            return null;
    }

    /**
     * @return the user token when logged in, otherwise null
     */
    public static String getUtk() {
        BaseState curState = StateManager.getDefaultInstance().getCurState();
        if (curState instanceof LoginState) {
            return ((LoginState) curState).getToken();
        } else
            return null;
    }

    /**
     * @return the vid of the current state
     */
    public static String getVid() {
        // Unlike getUid and getUtk, this needs no login and works for any current state; the
        // result is null if no vid was set.
        String vid;
        BaseState curState = StateManager.getDefaultInstance().getCurState();
        vid = curState.getVId();
        return vid;
    }


    /**
     * uid and utk appear only when logged in, while vid, imei, app and chnl are always put,
     * possibly as null values, which HashMap accepts.
     */
    @NonNull
    public static Map<String, String> getCookies(Context mContext) {
        Map<String, String> map = new HashMap<>();
        if (StateManager.getDefaultInstance().isLogin()) {
            map.put("uid", CircleCommonMethod.getUid());
            map.put("utk", CircleCommonMethod.getUtk());
        }
        map.put("vid", CircleCommonMethod.getVid());
        map.put("imei", Common.getIMEI(mContext));
        map.put("app", MyApplication.APP_NAME);
        map.put("chnl", Common.getChannelID(mContext));
        return map;
    }

    /**
     * Logged out, the result is "; vid=V; imei=I; app=A; chnl=C;". Logged in, "; uid=U; utk=T"
     * comes first, giving "; uid=U; utk=T; vid=V; ...". Every entry, including the first, is
     * preceded by "; ", and a null value is written as the text null.
     */
    public static String getCookiesString(Context mContext) {
        String cookie = "";
        if (StateManager.getDefaultInstance().isLogin()) {
            cookie = "; uid" + "=" + CircleCommonMethod.getUid() + "; " +
                    "utk" + "=" + CircleCommonMethod.getUtk();
        }
        cookie += "; vid" + "=" + CircleCommonMethod.getVid() + "; " +
                "imei" + "=" + Common.getIMEI(mContext) + "; " +
                "app" + "=" + MyApplication.APP_NAME + "; " +
                "chnl" + "=" + Common.getChannelID(mContext) + ";";
        return cookie;
    }

    public static void setWinBg(AQuery aq, int id) {
        aq.id(id).background(R.drawable.win_bg);
    }

    /**
     * Keeps characters 5 to 15; for text shaped like "YYYY-MM-DD hh:mm:ss" this leaves "MM-DD
     * hh:mm". A non-null string shorter than 16 characters throws StringIndexOutOfBoundsException,
     * while null returns "".
     */
    public static String subMatchTime(String matchTime) {
        if (matchTime != null) {
            return matchTime.substring(5, 16);
        } else {
            return "";
        }
    }
}
