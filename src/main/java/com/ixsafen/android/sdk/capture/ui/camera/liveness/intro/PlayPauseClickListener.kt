/*
 * Toggles the intro video between playing and stopped on each tap, setting the button's icon and
 * accessibility description to the action the next tap will take.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro

import android.view.View
import android.widget.ImageButton
import com.ixsafen.android.sdk.capture.R

internal class PlayPauseClickListener(private val button: ImageButton, private val videoView: AutoPlayVideoView) : View.OnClickListener {
    override fun onClick(view: View) {
        // The branch follows the player's live state rather than a stored flag, so a tap after
        // playback ends by itself starts it again.
        if (videoView.mediaPlayer.isPlaying) {
            button.setImageResource(R.drawable.ixsafen_video_play)
            button.contentDescription = button.context.getString(R.string.ixsafen_accessibility_video_play)
            videoView.stop()
        } else {
            button.setImageResource(R.drawable.ixsafen_video_pause)
            button.contentDescription = button.context.getString(R.string.ixsafen_accessibility_video_pause)
            videoView.start()
        }
    }
}
