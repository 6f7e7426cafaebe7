package cn.pririrex.www.views;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the circle post lists that keeps the row's binding; subclasses narrow getBinding
 * to their own binding class.
 */
public class CirclePostItemBaseViewHolder extends RecyclerView.ViewHolder {

    protected ViewDataBinding binding;

    public CirclePostItemBaseViewHolder(View itemView, ViewDataBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
