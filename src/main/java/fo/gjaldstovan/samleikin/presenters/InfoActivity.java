/*
 * Shows a one-off information dialog: the title and message resource ids come from the launching
 * intent and are handed to an InfoFragment placed in the dialog's container.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.os.Bundle;

import fo.gjaldstovan.samleikin.R;

public class InfoActivity extends DialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // An absent extra yields 0, which is passed on unchanged to the fragment.
        int title = intent.getIntExtra(InfoFragment.TITLE_KEY, 0);
        int message = intent.getIntExtra(InfoFragment.MESSAGE_KEY, 0);

        InfoFragment fragment = InfoFragment.create(title, message);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        // Runs the replace now, so the fragment is attached before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }
}
