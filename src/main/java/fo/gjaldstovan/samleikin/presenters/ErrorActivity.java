/*
 * Shows an ErrorFragment built from the FlowError passed in the launching intent under
 * ERROR_TYPE_KEY.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.os.Bundle;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.model.FlowError;

public class ErrorActivity extends DialogActivity {

    public static final String ERROR_TYPE_KEY = "LAUNCH_MODE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        FlowError flowError = (FlowError) intent.getSerializableExtra(ERROR_TYPE_KEY);

        ErrorFragment fragmentToShow = ErrorFragment.create(flowError);
        // commitAllowingStateLoss lets the replace go ahead after state is saved, and
        // executePendingTransactions applies it before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragmentToShow).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }
}
