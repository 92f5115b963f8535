/*
 * Hosts the settings screens, putting the home fragment into the container at creation and fading
 * out quickly when it closes.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;

import fo.gjaldstovan.samleikin.R;

public class SettingsActivity extends DialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        renderSettings();
    }

    private void renderSettings() {
        SettingsHomeFragment settingsHomeFragment = new SettingsHomeFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, settingsHomeFragment)
                .commitAllowingStateLoss();

        // Applies the replace at once so the home fragment is attached before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }
    @Override
    protected void onPause() {
        super.onPause();

        // Only a closing activity gets the quick fade; a pause that keeps the activity, such as
        // another screen opening over it, keeps its default transition.
        if (isFinishing()) {
            overridePendingTransition(0, R.anim.fade_out_quickly);
        }
    }
}
