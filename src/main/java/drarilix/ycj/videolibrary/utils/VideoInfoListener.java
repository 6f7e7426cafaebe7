/*
 * Playback event callbacks: back, start, loading change, end, and errors carrying an
 * ExoPlaybackException.
 */
package drarilix.ycj.videolibrary.utils;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoInfoListener {
    void onBack();

    void onPlayStart();

    void onLoadingChanged();

    void onPlayEnd();

    void onPlayerError(ExoPlaybackException error);
}
