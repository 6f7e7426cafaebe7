/*
 * Adapter over a list that mixes matches and divider entries: each entry's isDivider picks one of
 * two layouts, and only match rows are bound and made clickable. The list is held by reference, so
 * later changes the caller makes to it show after a notify.
 */
package cn.pririrex.www.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.pririrex.www.activities.CircleMatchRecActivity;
import cn.pririrex.www.adapters.CircleMatchRecAdapter;
import cn.pririrex.www.entities.CircleMatchRecInfo;

import com.app.vipc.R;

import java.util.List;

/**
 * Today's matches with plans: those not started, then a "已开赛" row, then those under way. A tapped
 * match opens its plans.
 */
public class CircleMatchRecLiveRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MATCH = 0;
    private static final int DIVIDER = 1;

    private final List<CircleMatchRecInfo> list;

    public CircleMatchRecLiveRecyclerViewAdapter(List<CircleMatchRecInfo> list, CircleMatchRecLiveFragment fragment) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the entry itself, so the divider sits wherever the caller put it in
        // the list.
        return list.get(position).isDivider() ? DIVIDER : MATCH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == DIVIDER ? R.layout.item_circle_match_divider : R.layout.item_circle_match_rec;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed; binding
        // looks views up on itemView rather than through holder fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider rows keep their layout's fixed content, so nothing is bound for them.
        if (getItemViewType(position) == MATCH) {
            final CircleMatchRecInfo match = list.get(position);
            CircleMatchRecAdapter.bindMatch(holder.itemView, match, 0);
            // The match's plans: CircleMatchRecDetailFragment reads the extra "info".
            holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                    new Intent(v.getContext(), CircleMatchRecActivity.class).putExtra("info", match)));
        }
    }
}
