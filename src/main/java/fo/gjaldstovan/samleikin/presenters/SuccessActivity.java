/*
 * Hosts a SuccessFragment built from the SuccessType passed in the "KEY_SUCCESS_MODE" intent
 * extra. The activity binds itself as the fragment's delegate and finishes when close is pressed,
 * fading out as it does.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;

public class SuccessActivity extends BaseActivity implements SuccessFragment.Delegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_flow);

        SuccessType successType = (SuccessType) getIntent().getSerializableExtra("KEY_SUCCESS_MODE");
        SuccessFragment successFragment = SuccessFragment.create(successType);
         getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, successFragment)
                .commitAllowingStateLoss();

        // Runs the pending commit at once, so the fragment is attached before bind is called.
        getSupportFragmentManager().executePendingTransactions();

        // Registers this activity so that the fragment's close action reaches onClosePressed.
        successFragment.bind(this);
    }

    @Override
    public void onClosePressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The fade-out is applied only when the activity is really closing, not when it is only
        // being paused.
        if(isFinishing()) {
            overridePendingTransition(0, R.anim.fade_out_quickly);
        }
    }
}
