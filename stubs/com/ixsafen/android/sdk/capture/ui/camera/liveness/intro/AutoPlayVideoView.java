/*
 * Stand-in for the capture SDK's AutoPlayVideoView (the SDK is served by no registry): a VideoView that
 * plays its video as soon as it is prepared, in a loop, and hands out the player that plays it.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

public class AutoPlayVideoView extends VideoView {

    // Until a video is prepared, an idle player that is not playing.
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public AutoPlayVideoView(Context context) {
        super(context);
        setOnPreparedListener(player -> {
            mediaPlayer.release();
            mediaPlayer = player;
            player.setLooping(true);
            start();
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    // Pauses: stopPlayback() would release the player, and start() could not go on from there.
    public void stop() {
        pause();
    }
}
