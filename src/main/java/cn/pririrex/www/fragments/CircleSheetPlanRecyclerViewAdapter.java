/*
 * Extends the plan list adapter with one header row that carries the sport/digit switch and a
 * record binding. The two public constructors differ only in the rank type, and each sets the
 * sport flag, which decides which radio button shows as checked. The fragment serves both as the
 * source of the delete permission and as the switch's listener.
 */
package cn.pririrex.www.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CircleSheetPlanDigitInfo;
import cn.pririrex.www.entities.CircleSheetPlanInfo;

import com.app.vipc.R;
import com.app.vipc.databinding.CircleSheetSportRankBinding;

import java.util.List;

/**
 * A user's sport or digit plans under a header: the sport/digit switch, handed to the fragment,
 * and the user's record of that kind. The fragment's "delete" argument lets the owner delete.
 */
public class CircleSheetPlanRecyclerViewAdapter extends MyCirclePlanRecyclerViewAdapter {

    private final CircleSheetPlanInfo.Sport rank;
    private final boolean sport;
    private final CircleSheetPlanFragment fragment;

    public CircleSheetPlanRecyclerViewAdapter(List<CircleBasePostItemInfo> list, CircleSheetPlanInfo.Sport rank, CircleSheetPlanFragment fragment) {
        this(list, rank, fragment, true);
    }

    public CircleSheetPlanRecyclerViewAdapter(List<CircleBasePostItemInfo> list, CircleSheetPlanDigitInfo.Rank rank, CircleSheetPlanFragment fragment) {
        this(list, rank, fragment, false);
    }

    private CircleSheetPlanRecyclerViewAdapter(List<CircleBasePostItemInfo> list, CircleSheetPlanInfo.Sport rank,
                                               CircleSheetPlanFragment fragment, boolean sport) {
        // Reads "delete" from the fragment's arguments, defaulting to false, so the fragment needs
        // its arguments set before this adapter is built.
        super(list, true, false, fragment.getArguments().getBoolean("delete", false), true);
        this.rank = rank;
        this.fragment = fragment;
        this.sport = sport;
    }

    public boolean isSport() {
        return sport;
    }

    @Override
    protected int getHeaderCount() {
        // Exactly one header row: the switch together with the record.
        return 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_sheet_plan_header, parent, false)) {
        };
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        RadioGroup radioGroup = (RadioGroup) holder.itemView.findViewById(R.id.radioGroup);
        // Checked without the listener, so showing the list does not load it again.
        radioGroup.setOnCheckedChangeListener(null);
        // Left stands for sport, right for digit.
        radioGroup.check(sport ? R.id.radioGroupLeft : R.id.radioGroupRight);
        radioGroup.setOnCheckedChangeListener(fragment);
        // bind attaches to the included rank view, and executePendingBindings applies the rank at
        // once, so the header is already correct when first drawn.
        CircleSheetSportRankBinding rankBinding = DataBindingUtil.bind(holder.itemView.findViewById(R.id.sportRank));
        rankBinding.setRank(rank);
        rankBinding.executePendingBindings();
    }
}
