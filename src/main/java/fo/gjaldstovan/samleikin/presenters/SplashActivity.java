/*
 * Sends the user to ChooseLanguageActivity on the first run and to IdleActivity otherwise. It then
 * finishes itself with a quick fade-out, so it does not stay on the back stack.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.SharedPrefManager;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(SharedPrefManager.isFirstRun()) {
            startActivity(new Intent(this, ChooseLanguageActivity.class));
        } else {
            startActivity(new Intent(this, IdleActivity.class));
        }

        // The transition is set right after starting the next activity: no enter animation, and
        // the splash fades out.
        overridePendingTransition(0, R.anim.fade_out_quickly);
        finish();
    }
}
