/*
 * Stand-in for the capture SDK's screen (the SDK is served by no registry): started with an online
 * application's token and applicant id, it shows the liveness intro with its play/pause button. No camera
 * can be had here, so it captures nothing and says so; the person reports the step as done (RESULT_OK) or
 * gives up (RESULT_CANCELED, as Back does).
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsafen.android.sdk.capture.R;

public class LivenessIntroActivity extends Activity {

    private static final String EXTRA_JWT = "com.ixsafen.android.sdk.capture.JWT";
    private static final String EXTRA_APPLICANT_ID = "com.ixsafen.android.sdk.capture.APPLICANT_ID";

    public static Intent createIntent(Context context, String jwt, String applicantId) {
        return new Intent(context, LivenessIntroActivity.class).putExtra(EXTRA_JWT, jwt).putExtra(EXTRA_APPLICANT_ID, applicantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A capture belongs to one application: without its token and applicant there is nothing to capture for.
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_JWT)) || TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_APPLICANT_ID))) {
            finishWith(RESULT_CANCELED);
            return;
        }

        TextView note = new TextView(this);
        note.setText("ID document and face capture: no camera here, nothing is captured.");
        AutoPlayVideoView video = new AutoPlayVideoView(this);
        // The video plays as soon as it is prepared, so the button first offers to pause it.
        ImageButton playPause = new ImageButton(this);
        playPause.setImageResource(R.drawable.ixsafen_video_pause);
        playPause.setContentDescription(getString(R.string.ixsafen_accessibility_video_pause));
        // The listener is Kotlin, compiled ahead of javac into target/classes: a trial compile with
        // javac alone reports it as not found.
        playPause.setOnClickListener(new PlayPauseClickListener(playPause, video));
        Button done = new Button(this);
        done.setText("Continue");
        done.setOnClickListener(v -> finishWith(RESULT_OK));
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finishWith(RESULT_CANCELED));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(note);
        layout.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(playPause);
        layout.addView(done);
        layout.addView(cancel);
        setContentView(layout);
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
