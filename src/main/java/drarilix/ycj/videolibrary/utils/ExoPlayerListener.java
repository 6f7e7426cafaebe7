/*
 * Declares player-control callbacks: going back, replaying, creating players, playing or switching
 * a URI by position, clearing position and replay-view visibility.
 */
package drarilix.ycj.videolibrary.utils;

import drarilix.ycj.videolibrary.video.ExoUserPlayer;

public interface ExoPlayerListener {

    void onBack();

    void replayPlayers();

    ExoUserPlayer getPlay();

    void playVideoUri();

    void switchUri(int position,String uri);

    void onCreatePlayers();

    void onClearPosition();

    void showReplayViewChange( int visibility);
}
