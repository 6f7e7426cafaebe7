package cn.pririrex.www.callback;

/**
 * A recharge amount was chosen.
 */
public interface OnPayClickListener {
    void OnPayClick(float money);
}
