package cn.pririrex.www.callback;

/**
 * Shows or hides the "back to top" button while a list scrolls.
 */
public interface TopButtonVisibleListener {
    void showTopButton();

    void hideTopButton();
}
