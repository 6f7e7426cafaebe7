/*
 * Shows a bottom popup where the user stakes caidou on a selected bet and sends the bet to the
 * server. The constructor builds the popup once. showBetWindow fills it from a BetSelectedEvent,
 * rewires the confirm button and the input watcher, dims the activity and shows the popup. The
 * watcher keeps a live win estimate through estimateWin, the confirm button checks the stake and
 * calls palyBet, and a successful response is reported to the BetSuccessfulListener. The left and
 * right team names must be set before showing when the event has no description.
 */
package cn.pririrex.www.handlers;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.pririrex.www.entities.LiveBetCallbackInfo;
import cn.pririrex.www.entities.LiveBetUserInfo;
import cn.pririrex.www.event.BetSelectedEvent;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import retrofit2.Response;

public class BetWindowHandler {

    private PopupWindow mPopupWindow;
    private AQuery aq;
    private WeakReference<Activity> activity;
    private View rootView;
    private BetSuccessfulListener listener;
    private String left, right;
    private TextWatcher inputWatcher;
    /**
     * Upper bound for a stake; 1,000,000,000 also fits in an int, so the later Integer.parseInt
     * succeeds on any capped value.
     */
    private final static long MAX = 1000000000;

    public BetWindowHandler(WeakReference<Activity> activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        View contentView = View.inflate(activity.get(), R.layout.live_bet_dialog, null);
        // Focusable popup, full width and as tall as its content.
        mPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        aq = new AQuery(contentView);

        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Black at alpha 125 of 255, roughly half transparent, behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xff000000);
        dw.setAlpha(125);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
    }

    public void showBetWindow(final BetSelectedEvent betSelectedEvent, LiveBetUserInfo userInfo) throws Exception {
        aq.id(R.id.title).text(betSelectedEvent.getTitle());
        aq.id(R.id.betSelected).text(betSelectedEvent.getSelection().getDesc() + " " +
                betSelectedEvent.getSelection().getOdd());
        // Without a description, the text is built from left and right, for example "A VS B".
        if (betSelectedEvent.getDesc() == null)
            aq.id(R.id.teams).text(left + " VS " + right);
        else
            aq.id(R.id.teams).text(betSelectedEvent.getDesc());
        // Replaced on every show, so the dismiss handler always clears the radio group of the
        // current event and undoes the dimming applied below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lpAlpha = activity.get().getWindow().getAttributes();
                lpAlpha.alpha = 1f;
                activity.get().getWindow().setAttributes(lpAlpha);
                betSelectedEvent.getRadioGroup().clearCheck();

            }
        });
        if (userInfo != null) {
            aq.id(R.id.caidouHint).text("花费彩豆(余额" + userInfo.getCaidou() + "彩豆)");
        }
        aq.id(R.id.palyBet).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and closes the popup before validating, so a rejected stake
                // still closes the window and only shows a toast.
                Common.showIM(false, aq.id(R.id.inputBalance).getEditText());
                mPopupWindow.dismiss();
                String s = aq.id(R.id.inputBalance).getEditText().getText().toString();
                if (s != null && s.length() > 0) {
                    int result = Integer.parseInt(s);
                    // Stakes below 100 are refused; for example, 99 shows the minimum warning and
                    // sends nothing.
                    if (result >= 100) {
                        betSelectedEvent.getSelection().setCaidou(result);
                        palyBet(betSelectedEvent);
                    } else {
                        ToastUtils.show(activity.get().getApplicationContext(), "竞猜彩豆不能低于100");
                    }
                } else {
                    ToastUtils.show(activity.get().getApplicationContext(), "请输入竞猜彩豆数额");
                }
            }
        });

        // The popup and its EditText are reused, so the previous watcher is removed to keep one
        // estimate per keystroke.
        if (inputWatcher != null)
            aq.id(R.id.inputBalance).getEditText().removeTextChangedListener(inputWatcher);
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    long result = Long.parseLong(s.toString());
                    // Typing 1500000000 exceeds MAX, so the field is rewritten to 1000000000 and
                    // the caret is placed after its 10 digits. The rewrite fires this method again
                    // with a value equal to MAX, which ends the loop.
                    if (result <= MAX) {
                        estimateWin(result, aq, betSelectedEvent);
                    } else {
                        estimateWin(MAX, aq, betSelectedEvent);
                        aq.id(R.id.inputBalance).text(String.valueOf(MAX));
                        aq.id(R.id.inputBalance).getEditText().setSelection(String.valueOf(MAX).length());
                    }

                } else {
                    estimateWin(0l, aq, betSelectedEvent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };
        aq.id(R.id.inputBalance).getEditText().addTextChangedListener(inputWatcher);
        // Setting the default after attaching the watcher shows the estimate for 100 right away.
        aq.id(R.id.inputBalance).text("100");
        // Raised by the virtual key height so the window sits above the navigation bar.
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, Common.getVirtualKeyHeight(activity.get()));
        WindowManager.LayoutParams lpAlpha = activity.get().getWindow().getAttributes();
        lpAlpha.alpha = 0.7f;
        activity.get().getWindow().setAttributes(lpAlpha);
    }

    private void estimateWin(long result, AQuery aq, BetSelectedEvent betSelectedEvent) {
        // Example: 100 at odd "1.85" gives 185, shown as "185.00"; the odd string must parse as a
        // double.
        Double a = result * Double.parseDouble(betSelectedEvent.getSelection().getOdd());
        DecimalFormat df = new DecimalFormat("#.00");
        // A zero stake or a non-positive product prints a plain 0.
        if (a > 0)
            aq.id(R.id.estimate).text("预计获得 " + df.format(a) + " 彩豆");
        else
            aq.id(R.id.estimate).text("预计获得 0 彩豆");
    }

    private void palyBet(final BetSelectedEvent betSelectedEvent) {

        // Request body: {"_id": event id, "selection": {"desc", "caidou", "id"}}, sent along with
        // the event type.
        JsonObject requestValue = new JsonObject();
        requestValue.addProperty("_id", betSelectedEvent.get_id());
        JsonObject value = new JsonObject();
        value.addProperty("desc", betSelectedEvent.getSelection().getDesc());
        value.addProperty("caidou", betSelectedEvent.getSelection().getCaidou());
        value.addProperty("id", betSelectedEvent.getSelection().getId());
        requestValue.add("selection", value);
        VipcDataClient.getInstance().getJCGame().sendBet(betSelectedEvent.getType(), requestValue).enqueue(new MyRetrofitCallback<LiveBetCallbackInfo>() {
            @Override
            protected void responseSuccessful(Response<LiveBetCallbackInfo> response) {
                super.responseSuccessful(response);
                // Only status "ok" notifies the listener and shows the success toast; other
                // statuses do nothing here.
                if ("ok".equals(response.body().getStatus())) {
                    if (listener != null) {
                        listener.onBetSuccessful(betSelectedEvent.getSelection().getCaidou());
                    }
                    ToastUtils.show(activity.get().getApplicationContext(), "投注成功");
                }
            }
        });
    }

    public void setListener(BetSuccessfulListener listener) {
        this.listener = listener;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public interface BetSuccessfulListener {
        void onBetSuccessful(long result);
    }
}
