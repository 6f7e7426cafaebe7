/*
 * A three-item pop-up selector that switches the live room's message list between message types.
 * The third TextView shows the current choice and opens or closes the menu; the first two are
 * animated in and out and hold the other two labels. Picking one copies its label to the third
 * view and closes the menu; 200 ms later the listener gets the matching type constant, and the
 * first two views are refilled with the remaining labels in mTypeList order. Until the user's
 * first click, a stored flag makes the menu open by itself one second after creation.
 */
package cn.pririrex.www.functions.liveroom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.R;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageSelectionView extends LinearLayout implements View.OnClickListener {

    /**
     * one and two are the option views; three shows the current selection and toggles the menu.
     */
    private TextView one, two, three;
    private OnMessageTypeSelectedListener mListener;
    /**
     * Labels assigned to the children by index in init, so three starts with the last label; the
     * ALL_MESSAGES label is the one shown at first.
     */
    private final String[] mTypeList = new String[]{"精华", "主播", "全部"};
    private Animation mFirstAnimation, mSecondAnimation, mFirstAnimationReverse, mSecondAnimationReverse;
    /**
     * openMenu and closeMenu flip this flag rather than set it, so they must be called
     * alternately.
     */
    private boolean menuShow = false;

    /**
     * Preference key; it reads true (the default) until the first click stores false.
     */
    public final String FIRST_CLICK = "LiveMessageSelectionViewFirstClick";

    public LiveMessageSelectionView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveMessageSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveMessageSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Type constants also used by LiveDataCenter for event prefixes and host-mode paging.
     */
    public static final int ALL_MESSAGES = 1;
    public static final int SELECTED_MESSAGES = 2;
    public static final int HOST_MESSAGES = 3;

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_livemessage_selection, this, true);
        // Requires every child of the inflated layout to be a TextView and at most three of them,
        // in the same order as mTypeList.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(mTypeList[i]);
        }

        mFirstAnimation = AnimationUtils.loadAnimation(context, R.anim.live_message_selection_first);
        mFirstAnimationReverse = AnimationUtils.loadAnimation(context, R.anim.live_message_selection_first_reverse);
        mSecondAnimation = AnimationUtils.loadAnimation(context, R.anim.live_message_selection_second);
        mSecondAnimationReverse = AnimationUtils.loadAnimation(context, R.anim.live_message_selection_second_reverse);

        one = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        three = (TextView) findViewById(R.id.three);

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);

        // First-use hint. The delayed task reads the preference again and checks menuShow, so a
        // click within that second stops the automatic opening.
        if (PreferencesUtils.getBoolean(context, FIRST_CLICK, true)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!menuShow && PreferencesUtils.getBoolean(getContext(), FIRST_CLICK, true)) {
                        openMenu();
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.one:
                // Option taps do nothing while the menu is closed.
                if (menuShow) {
                    final String oneText = one.getText().toString();
                    three.setText(oneText);
                    closeMenu();
                    // The listener call and relabelling happen 200 ms after closeMenu starts the
                    // closing animations, so one and two keep their old text while they animate.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFirstSecondTextViewText(oneText);
                        }
                    }, 200);

                }
                break;
            case R.id.two:
                if (menuShow) {
                    final String twoText = two.getText().toString();
                    three.setText(twoText);
                    closeMenu();
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFirstSecondTextViewText(twoText);
                        }
                    }, 200);
                }
                break;
            case R.id.three:
                if (menuShow) {
                    closeMenu();
                } else {
                    openMenu();
                }
                break;
        }
        // Any click, even on a closed option, clears the flag, so the automatic opening never runs
        // again.
        PreferencesUtils.putBoolean(v.getContext(), FIRST_CLICK, false);

    }

    /**
     * The reverse animations bring in one and two, and three switches to the red background.
     */
    private void openMenu() {
        two.startAnimation(mSecondAnimationReverse);
        one.startAnimation(mFirstAnimationReverse);
        three.setBackgroundResource(R.drawable.live_red_selected);
        menuShow = !menuShow;
    }

    /**
     * The forward animations move one and two out, and three returns to the black background.
     */
    private void closeMenu() {
        two.startAnimation(mSecondAnimation);
        one.startAnimation(mFirstAnimation);
        three.setBackgroundResource(R.drawable.live_black_selected);
        menuShow = !menuShow;
    }

    /**
     * Example: picking the second label of mTypeList sends HOST_MESSAGES, then one gets
     * mTypeList[0] and two gets mTypeList[2].
     */
    private void setFirstSecondTextViewText(String selectedText) {
        if (mListener != null) {
            mListener.onMessageTypeMenuClicked(getType(selectedText));
        }
        List<String> list = new ArrayList<>();
        for (String s : mTypeList) {
            if (!s.equals(selectedText)) {
                list.add(s);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(list.get(i));
        }
    }

    /**
     * Maps a label to its type constant; unknown text falls back to ALL_MESSAGES.
     */
    private int getType(String text) {
        int type;
        switch (text) {
            case "精华":
                type = SELECTED_MESSAGES;
                break;
            case "全部":
                type = ALL_MESSAGES;
                break;
            case "主播":
                type = HOST_MESSAGES;
                break;
            default:
                type = ALL_MESSAGES;
        }
        return type;
    }

    public void setOnMessageTypeSelectedListener(OnMessageTypeSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Receives the type constant chosen from the menu.
     */
    public interface OnMessageTypeSelectedListener {
        void onMessageTypeMenuClicked(int type);
    }
}
