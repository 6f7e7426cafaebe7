package cn.pririrex.www.callback;

/**
 * Told when the avatar icon on the left of a toolbar is tapped.
 */
public interface ToolbarLeftIconClickListener {
    void onLeftIconClicked();
}
