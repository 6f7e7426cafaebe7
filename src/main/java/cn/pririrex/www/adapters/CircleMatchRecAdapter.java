/*
 * Shows a list of plans under one header row built from the first entry of matches. The superclass
 * binds the plan rows, and this class supplies only the header: a count of one, its creation and
 * its binding. bindMatch is public and static, so it can fill any view inflated from
 * item_circle_match_rec. The kick-off time goes through CircleCommonMethod.subMatchTime before it
 * is displayed.
 */
package cn.pririrex.www.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CircleMatchRecInfo;
import cn.pririrex.www.fragments.MyCirclePlanRecyclerViewAdapter;
import cn.pririrex.www.utils.CircleCommonMethod;

import com.app.vipc.R;

import java.util.List;

/**
 * The plans of one match under a header row describing the match. type 2 is a basketball match,
 * whose guest team is named first.
 */
public class CircleMatchRecAdapter extends MyCirclePlanRecyclerViewAdapter {

    private final List<CircleMatchRecInfo> matches;
    private final int type;

    public CircleMatchRecAdapter(List<CircleBasePostItemInfo> list, List<CircleMatchRecInfo> matches, int type) {
        super(list, true, false, false, true);
        this.matches = matches;
        this.type = type;
    }

    @Override
    protected int getHeaderCount() {
        return 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here;
        // bindMatch looks up the row's views by id itself, and the holder needs no fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_match_rec, parent, false)) {
        };
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // Only the first match is shown, so matches must hold at least one entry by the time the
        // header binds; an empty list throws here.
        bindMatch(holder.itemView, matches.get(0), type);
    }

    /**
     * Fills an item_circle_match_rec row: league, kick-off (MM-dd HH:mm), teams and plan count.
     */
    public static void bindMatch(View view, CircleMatchRecInfo info, int type) {
        ((TextView) view.findViewById(R.id.league)).setText(info.getLeague());
        ((TextView) view.findViewById(R.id.matchTime)).setText(CircleCommonMethod.subMatchTime(info.getMatchTime()));
        // Example: with home "A" and guest "B", type 2 gives "B VS A", and any other type gives "A
        // VS B".
        String teams = type == 2 ? info.getGuest() + " VS " + info.getHome() : info.getHome() + " VS " + info.getGuest();
        ((TextView) view.findViewById(R.id.teams)).setText(teams);
        ((TextView) view.findViewById(R.id.planCount)).setText(info.getCount() + "个方案");
    }
}
