/*
 * Disables the button for a 60-second countdown started by startCount, rewriting its label on
 * every one-second tick. It puts the saved label back and re-enables the button through stopCount,
 * which runs both when the timer finishes and when the view leaves the window. The timer field
 * doubles as the running flag: non-null while counting, null otherwise.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取短信验证码按钮：startCount() 后 60 秒内不可点击并显示剩余秒数，倒计时结束恢复原文字。
 */
public class TimeCountButton extends Button {

    private static final long COUNT_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private CountDownTimer timer;
    private CharSequence originalText;

    public TimeCountButton(Context context) {
        super(context);
    }

    public TimeCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCount() {
        if (timer != null) {
            timer.cancel();
        } else {
            // The label is captured only when no timer runs, so a restart mid-count keeps the real
            // label rather than a countdown text.
            originalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整，第一次显示 60 秒
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                stopCount();
            }
        };
        timer.start();
    }

    private void stopCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(originalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 页面销毁时停止计时，避免计时器持有已移除的按钮
        stopCount();
    }
}
