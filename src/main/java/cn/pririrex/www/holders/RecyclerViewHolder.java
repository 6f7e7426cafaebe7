package cn.pririrex.www.holders;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 吸顶列表的 ViewHolder：普通行用 itemDataBinding，吸顶头用 headerDataBinding，
 * 由 adapter 按 viewType 赋其中一个，另一个为 null。
 */
public class RecyclerViewHolder<I extends ViewDataBinding, H extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public I itemDataBinding;
    public H headerDataBinding;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
