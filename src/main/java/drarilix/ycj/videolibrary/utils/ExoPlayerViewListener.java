/*
 * Declares view-side player operations: configuration changes, title, watermark, switch name, net
 * speed, alert dialog, and visibility of the replay, error and loading views and of showHidePro.
 */
package drarilix.ycj.videolibrary.utils;

public interface ExoPlayerViewListener {
    void onConfigurationChanged(int newConfig);

    void setTitle(String title);

    void setWatermarkImage( int imageResource);

    void showSwitchName(String switchName);

    void showReplayView( int visibility);

    void showNetSpeed(String netSpeed);

    void showHidePro( int visibility);

    void showErrorStateView( int visibility);

    void showLoadStateView( int visibility);

    void showAlertDialog();
}
