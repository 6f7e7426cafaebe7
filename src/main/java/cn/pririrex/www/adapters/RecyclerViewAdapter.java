package cn.pririrex.www.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.pririrex.www.entities.StickyHeadEntity;
import cn.pririrex.www.holders.RecyclerViewHolder;

import java.util.List;

/**
 * Adapter of a list with sticky day headers. Each row is a StickyHeadEntity whose item type is the
 * view type; getItemLayoutId gives the binding layout of a type. Data rows (type 1) are bound through
 * the holder's itemDataBinding, every other type through its headerDataBinding.
 */
public abstract class RecyclerViewAdapter<T, V extends StickyHeadEntity<T>, IB extends ViewDataBinding, HB extends ViewDataBinding>
        extends RecyclerView.Adapter<RecyclerViewHolder<IB, HB>> {

    protected List<V> mData;

    public RecyclerViewAdapter(List<V> data) {
        mData = data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder<IB, HB> holder, int viewType, int position, V item);

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerViewHolder<IB, HB> onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getItemLayoutId(viewType), parent, false);
        RecyclerViewHolder<IB, HB> holder = new RecyclerViewHolder<>(binding.getRoot());
        if (viewType == 1) {
            holder.itemDataBinding = (IB) binding;
        } else {
            holder.headerDataBinding = (HB) binding;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder<IB, HB> holder, int position) {
        bindData(holder, getItemViewType(position), position, mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<V> getData() {
        return mData;
    }

    /**
     * Inserts rows at position; rows already on screen keep their place.
     */
    public void addAllData(int position, List<V> list) {
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void addMoreData(List<V> list) {
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addSetChanged(V item) {
        mData.add(item);
        notifyDataSetChanged();
    }
}
