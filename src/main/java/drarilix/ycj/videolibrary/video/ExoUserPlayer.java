package drarilix.ycj.videolibrary.video;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Plays one stream into a SurfaceView with ExoPlayer: set the address with setPlayUri, start it
 * with playVideo. The player is made on the first playVideo and released by onDestroy.
 */
public class ExoUserPlayer {

    private final Context context;
    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;
    private String uri;

    public ExoUserPlayer(Context context, SurfaceView surfaceView) {
        this.context = context.getApplicationContext();
        this.surfaceView = surfaceView;
    }

    public void setPlayUri(String uri) {
        this.uri = uri;
    }

    /**
     * Starts the stream set by setPlayUri from its beginning; a stream already playing is replaced.
     */
    public void playVideo() {
        if (uri == null) {
            return;
        }
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            player.setVideoSurfaceView(surfaceView);
        }
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.play();
    }

    public void onPause() {
        if (player != null) {
            player.pause();
        }
    }

    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
