/*
 * Drives the provisioning screens by rendering whatever state a ProvisionFlow reports. onCreate
 * builds the flow and registers this activity as its delegate; each onStateChanged stores the new
 * state on the UI thread and swaps in the screen for that step: version check, guide, QR scanner,
 * PIN entry and confirmation, progress or the result. Input from those screens (taps, scanned QR
 * text, typed digits, back and close) is written into the current state through its chained
 * setters and dispatched back to the flow, so the flow chooses the next step and the activity only
 * shows it.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.BaseFlow;
import fo.gjaldstovan.samleikin.flows.ProvisionFlow;
import fo.gjaldstovan.samleikin.flows.ProvisionFlowState;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.UpdateManager;
import fo.gjaldstovan.samleikin.model.ProvisionRequest;

public class ProvisionActivity extends BaseActivity implements DigitPadFragment.PinPadFragmentListener, BaseFlow.FlowDelegate<ProvisionFlowState>, QRCodeScannerFragment.Delegate, SuccessFragment.Delegate {

    /**
     * Intent extra holding a LaunchMode; it selects which guide the GUIDE step shows.
     */
    public static final String LAUNCH_MODE_KEY = "LAUNCH_MODE_KEY";

    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the camera
     * request.
     */
    protected static final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    public enum LaunchMode {
        DERIVE, RA
    }

    /**
     * Members
     */

    private LaunchMode mode;
    private ProvisionFlow flow;
    private DigitPadFragment digitPad;
    /**
     * Last state received from the flow; it is null until the first onStateChanged runs, so the
     * input handlers depend on the flow having reported a state.
     */
    private ProvisionFlowState state;

    public ProvisionFlowState getState() {
        return state;
    }

    /*
     * Life cycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_flow);

        // A missing extra leaves mode null, which the GUIDE step treats the same as RA.
        mode = (LaunchMode) getIntent().getSerializableExtra(LAUNCH_MODE_KEY);
        flow = new ProvisionFlow();

        flow.setDelegate(this);
        // The delegate is set before start, so any state the flow reports from start already has a
        // receiver.
        flow.start();
    }

    /*
     * DigitPadFragment.PinPadFragmentListener Implementation
     */

    @Override
    public void handler(String digit) {
        // The pad delivers one complete entry; its meaning depends on whether the flow is asking
        // for a new PIN or for its confirmation.
        ProvisionFlow.ProvisionFlowStateType stateType = (ProvisionFlow.ProvisionFlowStateType) getState().getStateType();

        switch (stateType) {
            case ENTER_PIN:
                // Only the first entry is format-checked here; a bad one clears the pad and shows
                // an error without dispatching, so the state stays at ENTER_PIN.
                if (PersonalSDKManager.getInstance().isValidPinFormat(digit)) {
                    flow.dispatch(getState().setPin(digit).setUnsuccessful(ErrorType.NO_ERROR, null));
                } else {
                    digitPad.clear();
                    displayError(ErrorType.ERROR_INVALID_PIN_FORMAT, getState());
                }
                break;

            case ENTER_VALIDATE_PIN:
                // The confirmation is stored and dispatched without any check in this class.
                flow.dispatch(getState().setValidatePin(digit).setUnsuccessful(ErrorType.NO_ERROR, null));
                break;

            default:
                Log.e("ProvActivity", "DigitPad handler called when not expected");
                break;
        }
    }

    /*
     * FlowDelegate Implementation
     */

    @Override
    public void onStateChanged(final ProvisionFlowState state) {
        // Storing the state and replacing fragments are posted to the UI thread, whichever thread
        // the flow calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProvisionActivity.this.state = state;

                preRenderOperations(state);

                switch ((ProvisionFlow.ProvisionFlowStateType) state.getStateType()) {
                    case CHECK_VERSION:
                        // When no update prompt is needed, the step is handed straight back to the
                        // flow marked NO_ERROR and no screen is shown.
                        if (!UpdateManager.getInstance().userNeedUpdatePrompt()) {
                            flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                            break;
                        }

                        hideProgressBar();

                        CheckVersionFragment fragment = CheckVersionFragment.createFragment(new BaseHeaderFragment.Delegate() {
                            @Override
                            public void onClick(boolean isNext) {
                                if(isNext) {
                                    flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                } else {
                                    // Declining the version prompt is reported as ERROR_UNKNOWN,
                                    // the same outcome as the non-next choice on the guide.
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                                }
                            }
                        }, getOnBackListener());

                        // Setup fragment transition
                        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
                        // Executes the commit immediately, so the fragment is attached before this
                        // callback returns.
                        getSupportFragmentManager().executePendingTransactions();
                        break;

                    case GUIDE:
                        hideProgressBar();

                        // Camera permission is requested at the guide, ahead of the SCAN_QR step
                        // that needs it; a refusal finishes the activity.
                        checkPermission();

                        BaseHeaderFragment.Delegate listener = new BaseHeaderFragment.Delegate() {
                            @Override
                            public void onClick(boolean isNext) {
                                if (isNext) {
                                    flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                } else {
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                                }
                            }
                        };

                        // Example: mode DERIVE shows ProvisionDeriveGuideFragment; RA or a null
                        // mode shows ProvisionGuideFragment.
                        BaseHeaderFragment baseFragment = mode == LaunchMode.DERIVE ? ProvisionDeriveGuideFragment.createFragment(listener, getOnBackListener()) : ProvisionGuideFragment.createFragment(listener, getOnBackListener());
                        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.fragment_container, baseFragment).commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        break;

                    case SCAN_QR:
                        hideProgressBar();

                        QRCodeScannerFragment qrCodeScannerFragment = new QRCodeScannerFragment();
                        qrCodeScannerFragment.setDelegate(ProvisionActivity.this);
                        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.fragment_container, qrCodeScannerFragment).commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        // The back handler is bound only after the synchronous commit above has
                        // attached the scanner fragment.
                        qrCodeScannerFragment.bind(getOnBackListener());
                        break;

                    case ENTER_PIN:
                        hideProgressBar();

                        showDigits(state, DigitPadFragment.CharMode.PIN, DigitPadFragment.HeaderMode.PROVISION_ENTER_NEW_PIN, ProvisionActivity.this);
                        break;

                    case ENTER_VALIDATE_PIN:
                        hideProgressBar();

                        showDigits(state, DigitPadFragment.CharMode.PIN, DigitPadFragment.HeaderMode.PROVISION_VALIDATE_NEW_PIN, ProvisionActivity.this);
                        break;

                    case TS_PROVISION:
                        // These steps only show the progress bar and leave the previous fragment
                        // on screen.
                        showProgressBar(null);
                        break;

                    case SDK_ACCEPT_PROVISION:
                        showProgressBar(null);
                        break;

                    case SDK_COMPLETED:

                        // No result fragment is committed to an activity that is already closing.
                        if (isFinishing()) {
                            break;
                        }

                        hideProgressBar();

                        // The result screen depends only on the error type: NO_ERROR gives
                        // PROVISIONING_SUCCESSFUL, any other type gives PROVISIONING_FAILED.
                        SuccessFragment successFragment = SuccessFragment.create(state.getErrorType() == ErrorType.NO_ERROR ? SuccessType.PROVISIONING_SUCCESSFUL : SuccessType.PROVISIONING_FAILED);
                        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.fragment_container, successFragment).commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        successFragment.bind(ProvisionActivity.this);
                        break;

                    default:
                        // Any state type without a screen of its own ends the activity.
                        finish();
                        break;
                }
            }
        });
    }

    // Handle request permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result array, as on an interrupted request, counts as a refusal and
                // finishes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Check permission to e.g. use the camera
     */
    protected void checkPermission() {
        // Asks only when the camera permission is not yet granted; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /*
     * Private helpers
     */

    private void showDigits(ProvisionFlowState state, DigitPadFragment.CharMode charMode, DigitPadFragment.HeaderMode headerMode, DigitPadFragment.PinPadFragmentListener handler) {
        DigitPadFragment fragment = new DigitPadFragment();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_quickly, R.anim.fade_out_quickly, R.anim.fade_in_quickly, R.anim.fade_out_quickly)
                .replace(R.id.fragment_container, fragment).commitAllowingStateLoss();

        // The commit is executed immediately, so the pad is attached before its modes, listener
        // and back handler are set below.
        getSupportFragmentManager().executePendingTransactions();

        fragment.setCharMode(charMode);
        fragment.setHeaderMode(headerMode);
        fragment.setDigitPadFragmentListener(handler);
        fragment.bind(getOnBackListener());

        // Kept so handler can clear the pad after a badly formatted PIN.
        digitPad = fragment;
    }

    @Override
    public void onScan(String result) {
        try {
            // Parsing runs on the calling thread and any exception it throws is reported as
            // ERROR_INVALID_QR_FORMAT; only the successful dispatch, carrying the scanned session
            // id and provision token, is posted to the UI thread.
            final ProvisionRequest request = new Gson().fromJson(result, ProvisionRequest.class);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    flow.dispatch(getState().setSessionId(request.sessionId).setProvisionToken(request.provisionToken).setUnsuccessful(ErrorType.NO_ERROR, null));
                }
            });
        } catch (Exception e) {
            Log.d("ProvisionActivity", "Invalid scanned result");
            flow.dispatch(getState().setUnsuccessful(ErrorType.ERROR_INVALID_QR_FORMAT, "Unable to parse qr code"));
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through the same state-dependent logic as the on-screen back
        // listeners.
        goBack(state);
    }

    @Override
    public void onClosePressed() {
        // Closing the result screen hands the state back marked NO_ERROR, whatever the outcome
        // was.
        flow.dispatch(getState().setUnsuccessful(ErrorType.NO_ERROR, null));
    }

    private void goBack(ProvisionFlowState state) {

        // Back is ignored entirely while the base activity reports the back button as disabled.
        if (!isBackButtonEnabled()) {
            return;
        }

        ProvisionFlow.ProvisionFlowStateType stateType = (ProvisionFlow.ProvisionFlowStateType) state.getStateType();
        switch (stateType) {
            case ENTER_PIN:
                // Each back step clears the data entered at that step and the steps it builds on,
                // then reports ERROR_USER_PRESSES_BACK_BUTTON; for example backing out of
                // ENTER_VALIDATE_PIN or SDK_ACCEPT_PROVISION clears both PINs, while TS_PROVISION
                // and SCAN_QR clear the session id and token.
                flow.dispatch(state.setPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case SDK_ACCEPT_PROVISION:
            case ENTER_VALIDATE_PIN:
                flow.dispatch(state.setPin(null).setValidatePin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case TS_PROVISION:
            case SCAN_QR:
                flow.dispatch(state.setSessionId(null).setProvisionToken(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case GUIDE:
                // Back from the guide, or from any state not listed, closes the activity instead
                // of dispatching to the flow.
                finish();
                break;

            default:
                finish();
                break;
        }
    }

    /**
     * The listener reads the state field when clicked, not when created, so listeners handed to
     * fragments act on the latest state.
     */
    protected View.OnClickListener getOnBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(state);
            }
        };
    }
}
