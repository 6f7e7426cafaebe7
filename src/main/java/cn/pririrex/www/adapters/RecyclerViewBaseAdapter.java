package cn.pririrex.www.adapters;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import cn.pririrex.www.holders.RecyclerViewHolder;

/**
 * Base of the lists whose rows are data-binding layouts: each holder keeps its row's binding.
 */
public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected static RecyclerViewHolder holderOf(ViewDataBinding binding) {
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.itemDataBinding = binding;
        return holder;
    }
}
