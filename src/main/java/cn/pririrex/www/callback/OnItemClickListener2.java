package cn.pririrex.www.callback;

/**
 * An item tap with the item's data and its position.
 */
public interface OnItemClickListener2 {
    void OnItemClick(Object object, int position);
}
