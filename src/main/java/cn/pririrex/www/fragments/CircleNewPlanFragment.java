package cn.pririrex.www.fragments;

import android.widget.RadioGroup;

import com.app.vipc.R;

/**
 * Plan list with a sport/digit switch: the switch sits in the list's header and calls
 * onCheckedChanged, which the subclass answers by loading the chosen kind.
 */
public abstract class CircleNewPlanFragment extends RecyclerViewBaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_view_base;
    }
}
