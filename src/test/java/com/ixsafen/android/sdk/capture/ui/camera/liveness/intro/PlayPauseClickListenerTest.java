/*
 * Checks under Robolectric that each click on the button toggles the AutoPlayVideoView between
 * playing and stopped and sets the button's icon and content description to the action the next
 * click will take.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageButton;

import androidx.test.core.app.ApplicationProvider;

import com.ixsafen.android.sdk.capture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayPauseClickListenerTest {

    @Test
    public void buttonNamesTheNextActionFromThePlayersState() {
        Context context = ApplicationProvider.getApplicationContext();
        AutoPlayVideoView video = new AutoPlayVideoView(context);
        ImageButton button = new ImageButton(context);
        // The listener gets both the button it restyles and the video it controls.
        button.setOnClickListener(new PlayPauseClickListener(button, video));

        button.performClick();  // not playing: starts, and offers to pause
        assertEquals(R.drawable.ixsafen_video_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(context.getString(R.string.ixsafen_accessibility_video_pause), button.getContentDescription());
        assertTrue(video.isPlaying());

        // The shadow player is moved to STARTED by hand so that the next click finds the video
        // playing and takes the stop branch.
        shadowOf(video.getMediaPlayer()).setState(ShadowMediaPlayer.State.STARTED);
        button.performClick();  // playing: stops, and offers to play
        assertEquals(R.drawable.ixsafen_video_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(context.getString(R.string.ixsafen_accessibility_video_play), button.getContentDescription());
        assertFalse(video.isPlaying());
    }
}
