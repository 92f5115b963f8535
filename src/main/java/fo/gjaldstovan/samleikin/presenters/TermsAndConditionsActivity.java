/*
 * Hosts TermsAndConditionsFragment in the fragment container of a DialogActivity and passes it the
 * license text received as an Intent extra.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fo.gjaldstovan.samleikin.R;

public class TermsAndConditionsActivity extends DialogActivity {

    public static final String LICENSE_KEY = "LICENSE_KEY";

    /**
     * The fragment stores the license under the same LICENSE_KEY in its arguments.
     */
    public static void create(Context context, String license) {
        Intent intent = new Intent(context, TermsAndConditionsActivity.class);
        intent.putExtra(LICENSE_KEY, license);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TermsAndConditionsFragment termsAndConditionsFragment = TermsAndConditionsFragment.create(getIntent().getStringExtra(LICENSE_KEY));
        // commitAllowingStateLoss does not throw if the activity state is already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container,
                        termsAndConditionsFragment
                ).commitAllowingStateLoss();
        // This applies the replace at once, so the fragment is attached before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }
}
