package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import fo.gjaldstovan.samleikin.R;

/**
 * Activity with the help pages.
 */
public class HelpActivity extends DialogActivity {

    /**
     * Called when the activity is starting. This is where most initialization should go.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help fragment is attached before the header buttons are adjusted.
        this.renderSettings();

        // onCreate already runs on the UI thread, so runOnUiThread runs this at once rather than
        // posting it.
        this.runOnUiThread(new Runnable() {
            public void run() {
                showCloseButton();
                hideBackButton();
            }
        });
    }

    private void renderSettings() {
        HelpFragment helpFragment = new HelpFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, helpFragment);
        // commitAllowingStateLoss does not throw if state was already saved.
        // executePendingTransactions then applies the replace synchronously.
        fragmentTransaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }
}
