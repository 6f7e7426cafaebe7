// Stand-in for UltimateRecyclerView's API, written from the app's calls (not the library).
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Non-generic adapter: rows come from onCreateViewHolder(ViewGroup) and the count from
 * getAdapterItemCount(). The header members belong to the library's sticky-header contract;
 * subclasses implement them, this stand-in draws no headers.
 */
public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getAdapterItemCount();

    public abstract RecyclerView.ViewHolder getViewHolder(android.view.View view);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount();
    }
}
