/*
 * Switches fragments in one container as the checked button of a RadioGroup changes. Each switch
 * runs a single transaction that adds the chosen fragment if needed, shows it and hides every
 * other added fragment. A tab's index is the button's position among the group's children, not its
 * id, so the children must be in the same order as fragments. After a switch, an optional extra
 * listener hears the group, the id and the index.
 */
package cn.pririrex.www.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Shows the fragment of the checked radio button in the container (button i, fragment i) and
 * hides the others; the fragment of the button checked at the start shows at once.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }

    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private final RadioGroup rgs;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup rgs) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.rgs = rgs;
        // The constructor registers itself first and then shows the starting tab. If no button is
        // checked, the id matches no child and tab 0 is shown.
        rgs.setOnCheckedChangeListener(this);
        int index = indexOf(rgs.getCheckedRadioButtonId());
        showTab(index >= 0 ? index : 0);
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = indexOf(checkedId);
        // An id that is not a direct child, such as the -1 from clearCheck, changes nothing, and
        // the extra listener is not told.
        if (index < 0) {
            return;
        }
        showTab(index);
        if (onRgsExtraCheckedChangedListener != null) {
            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, index);
        }
    }

    private int indexOf(int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            // Children are matched by view id alone, so a child that is not a radio button still
            // takes up an index and shifts every later tab.
            if (rgs.getChildAt(i).getId() == checkedId) {
                return i;
            }
        }
        return -1;
    }

    private void showTab(int index) {
        // A button with no fragment leaves the current tab on screen.
        if (index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                // Fragments are added once and then only shown or hidden, never removed, so each
                // keeps its views and state across switches.
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // The transaction runs at once, not later on the main loop, and it does not throw after
        // the activity has saved its state; a change made then can be lost on restore.
        transaction.commitNowAllowingStateLoss();
    }
}
