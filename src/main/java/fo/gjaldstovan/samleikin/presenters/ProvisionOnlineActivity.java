/*
 * Hosts the online provisioning flow on a single container. The flow is created and started in
 * onCreate, and each state it reports arrives through onStateChanged, which stores it and picks
 * the screen or progress indicator. Screens answer through the delegate and listener methods, and
 * each answer updates the stored state and dispatches it back to the flow. Steps with no user
 * screen, such as CHECK_VERSION without a prompt and PREFERRED_LANGUAGE, dispatch at once.
 * Document capture leaves for another activity and resumes through onActivityResult. Back handling
 * reads the stored state to decide the failure to dispatch, or to finish.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.LivenessIntroActivity;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.BaseFlow;
import fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow;
import fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlowState;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;
import fo.gjaldstovan.samleikin.managers.LocaleManager;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.UpdateManager;

/**
 * Runs the online provisioning flow (started from IdleNoCertificateFragment). Each state the flow
 * reports swaps one fragment into fragment_container, and user input goes back to the flow as an
 * updated state through dispatch.
 */
public class ProvisionOnlineActivity extends BaseActivity implements BaseFlow.FlowDelegate<ProvisionOnlineFlowState>,
        DigitPadFragment.PinPadFragmentListener, ProvisionOnlineCitizenDataFragment.Delegate,
        ProvisionOnlinePickMethodFragment.PickMethodDelegate, ProvisionOnlineSummeryFragment.SummaryDelegate,
        SuccessFragment.Delegate {

    /**
     * The code onActivityResult checks to recognise the capture's result.
     */
    private static final int REQUEST_CODE_IDENTITY_DOCUMENT_CAPTURE = 1;

    private ProvisionOnlineFlow flow;
    /**
     * The last state the flow reported, assigned on the UI thread. Every handler below builds its
     * dispatch from it.
     */
    private ProvisionOnlineFlowState state;
    /**
     * The pad currently shown for PIN entry, kept so an invalid PIN can clear it.
     */
    private DigitPadFragment digitPad;

    public ProvisionOnlineFlowState getState() {
        return state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_flow);

        // A new flow per activity instance. start() leads to the first onStateChanged.
        flow = new ProvisionOnlineFlow();
        flow.setDelegate(this);
        flow.start();
    }

    @Override
    public void onStateChanged(final ProvisionOnlineFlowState state) {
        // Flow callbacks may arrive off the main thread; fragments change on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProvisionOnlineActivity.this.state = state;

                preRenderOperations(state);

                switch ((ProvisionOnlineFlow.ProvisionOnlineFlowStateType) state.getStateType()) {
                    case CHECK_VERSION:
                        // With no update prompt needed, the step passes straight on as NO_ERROR,
                        // and no screen is shown.
                        if (!UpdateManager.getInstance().userNeedUpdatePrompt()) {
                            flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                            break;
                        }
                        hideProgressBar();
                        show(CheckVersionFragment.createFragment(nextOrFail(state), getOnBackListener()));
                        break;

                    case TS_GUIDE:
                        hideProgressBar();
                        show(ProvisionOnlineGuideFragment.createFragment(nextOrFail(state), getOnBackListener()));
                        break;

                    case ENTER_ACCEPT_CONDITIONS:
                        hideProgressBar();
                        ProvisionOnlineConditionFragment conditionFragment = new ProvisionOnlineConditionFragment();
                        show(conditionFragment);
                        // Bound after show, because show executes the transaction at once and the
                        // fragment is attached by then.
                        conditionFragment.bind(nextOrFail(state), state.termsAndConditions);
                        break;

                    case ENTER_CITIZEN_DATA:
                        hideProgressBar();
                        ProvisionOnlineCitizenDataFragment citizenDataFragment = new ProvisionOnlineCitizenDataFragment();
                        show(citizenDataFragment);
                        // The fields are prefilled from the state, so returning to this step shows
                        // the earlier input.
                        citizenDataFragment.bind(ProvisionOnlineActivity.this, state.ssn, state.phone, state.email, state.countryCode, state.name);
                        break;

                    case PREFERRED_LANGUAGE:
                        // No screen: the application's language is the preferred one.
                        flow.dispatch(state.setPreferredLanguage(LocaleManager.getLanguage().toString().toLowerCase())
                                .setUnsuccessful(ErrorType.NO_ERROR, null));
                        break;

                    case ENTER_IDENTITY_DOCUMENT:
                        hideProgressBar();
                        ProvisionOnlinePickMethodFragment pickMethodFragment = new ProvisionOnlinePickMethodFragment();
                        show(pickMethodFragment);
                        pickMethodFragment.bind(ProvisionOnlineActivity.this);
                        break;

                    case IXSAFEN_FLOW:
                        // Shows the progress bar and leaves for the capture activity. The flow
                        // waits until onActivityResult dispatches.
                        startIdentityDocumentCapture(state);
                        break;

                    case ENTER_PIN:
                        hideProgressBar();
                        showDigits(DigitPadFragment.HeaderMode.PROVISION_ONLINE_ENTER_NEW_PIN);
                        break;

                    case ENTER_VALIDATE_PIN:
                        hideProgressBar();
                        showDigits(DigitPadFragment.HeaderMode.PROVISION_ONLINE_VALIDATE_NEW_PIN);
                        break;

                    case TS_SUMMARY:
                        hideProgressBar();
                        ProvisionOnlineSummeryFragment summaryFragment = ProvisionOnlineSummeryFragment.create(
                                state.name, state.ssn, state.phone, state.email, state.identityDocument);
                        show(summaryFragment);
                        summaryFragment.bind(ProvisionOnlineActivity.this);
                        break;

                    // Server and SDK steps only show the progress bar over the current screen.
                    case TS_CONDITIONS:
                    case TS_CREATE_ONLINE_SESSION:
                    case TS_SUBMIT_APPLICATION:
                    case TS_PROVISION:
                    case SDK_ACCEPT_PROVISION:
                        showProgressBar(null);
                        break;

                    case TS_COMPLETED:
                        // The activity is already closing, so no result screen is shown.
                        if (isFinishing()) {
                            break;
                        }
                        hideProgressBar();
                        // The result screen depends only on the error type. Any value other than
                        // NO_ERROR shows the failure screen.
                        SuccessFragment successFragment = SuccessFragment.create(state.getErrorType() == ErrorType.NO_ERROR
                                ? SuccessType.ONLINE_PROVISIONING_SUCCESSFUL : SuccessType.ONLINE_PROVISIONING_FAILED);
                        show(successFragment);
                        successFragment.bind(ProvisionOnlineActivity.this);
                        break;

                    default:
                        // Any state without a case here, such as TS_EXIT, ends the activity.
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * The ID-document and liveness capture, run with state.ixsafenJwt and
     * state.ixsafenApplicantId; its result, in onActivityResult, dispatches NO_ERROR (on to
     * ENTER_PIN) or an error (back to ENTER_IDENTITY_DOCUMENT).
     */
    private void startIdentityDocumentCapture(ProvisionOnlineFlowState state) {
        showProgressBar(null);
        startActivityForResult(LivenessIntroActivity.createIntent(this, state.ixsafenJwt, state.ixsafenApplicantId),
                REQUEST_CODE_IDENTITY_DOCUMENT_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IDENTITY_DOCUMENT_CAPTURE) {
            // Any result other than RESULT_OK, including a user cancel, dispatches
            // ERROR_USER_INTERRUPT.
            flow.dispatch(getState().setUnsuccessful(resultCode == RESULT_OK ? ErrorType.NO_ERROR : ErrorType.ERROR_USER_INTERRUPT, null));
        }
    }

    /**
     * Header delegate of a screen with one "next": next goes on, anything else fails the step.
     */
    private BaseHeaderFragment.Delegate nextOrFail(final ProvisionOnlineFlowState state) {
        return new BaseHeaderFragment.Delegate() {
            @Override
            public void onClick(boolean isNext) {
                // The state captured when the screen was shown is dispatched, not the current one.
                flow.dispatch(state.setUnsuccessful(isNext ? ErrorType.NO_ERROR : ErrorType.ERROR_UNKNOWN, null));
            }
        };
    }

    /**
     * Every screen commit runs at once, so the fragment exists before it is bound.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    private void showDigits(DigitPadFragment.HeaderMode headerMode) {
        DigitPadFragment fragment = new DigitPadFragment();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_quickly, R.anim.fade_out_quickly, R.anim.fade_in_quickly, R.anim.fade_out_quickly)
                .replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        // Configured only after the pending transaction has run, so the pad is attached first.
        fragment.setCharMode(DigitPadFragment.CharMode.PIN);
        fragment.setHeaderMode(headerMode);
        fragment.setDigitPadFragmentListener(this);
        fragment.bind(getOnBackListener());

        // Replaces any earlier pad, so clear() always acts on the one shown now.
        digitPad = fragment;
    }

    @Override
    public void handler(String pin) {
        switch ((ProvisionOnlineFlow.ProvisionOnlineFlowStateType) getState().getStateType()) {
            case ENTER_PIN:
                // False as well when the SDK is not started, so every PIN is then rejected with
                // the format error.
                if (PersonalSDKManager.getInstance().isValidPinFormat(pin)) {
                    flow.dispatch(getState().setPin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                } else {
                    // Cleared and reported without a dispatch, so the flow stays in ENTER_PIN.
                    digitPad.clear();
                    displayError(ErrorType.ERROR_INVALID_PIN_FORMAT, getState());
                }
                break;

            case ENTER_VALIDATE_PIN:
                // No format check here; the entered value is dispatched as it is.
                flow.dispatch(getState().setPinValidate(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                break;

            default:
                Log.e("ProvisionOnlineActivity", "DigitPad handler called when not expected");
                break;
        }
    }

    @Override
    public void onCitizenDataSubmitted(String name, String ssn, String phone, String email, String countryNameCode, String countryCodeWithPlus) {
        flow.dispatch(getState().setCitizenData(name, ssn, phone, email, countryNameCode, countryCodeWithPlus)
                .setUnsuccessful(ErrorType.NO_ERROR, null));
    }

    @Override
    public void onMethodPicked(ProvisionOnlinePickMethodFragment.Method method) {
        String document;
        switch (method) {
            case PASSPORT:
                document = ProvisionOnlineFlowState.IDENTITY_DOCUMENT_PASSPORT;
                break;
            case DRIVER_LICENSE_DK:
                document = ProvisionOnlineFlowState.IDENTITY_DOCUMENT_DRIVERLICENSE_DK;
                break;
            default:
                // DRIVER_LICENSE_FO and any other method not listed above map to the Faroese
                // driving licence.
                document = ProvisionOnlineFlowState.IDENTITY_DOCUMENT_DRIVERLICENSE_FO;
                break;
        }
        flow.dispatch(getState().setIdentityDocument(document).setUnsuccessful(ErrorType.NO_ERROR, null));
    }

    @Override
    public void onSummeryAccepted(boolean hasAccepted) {
        // A declined summary dispatches ERROR_USER_DECLINED rather than a back-button error.
        flow.dispatch(getState().setUnsuccessful(hasAccepted ? ErrorType.NO_ERROR : ErrorType.ERROR_USER_DECLINED, null));
    }

    @Override
    public void onClosePressed() {
        // Closing the result screen goes on to TS_EXIT, which finishes.
        flow.dispatch(getState().setUnsuccessful(ErrorType.NO_ERROR, null));
    }

    @Override
    public void onBackPressed() {
        goBack(state);
    }

    /**
     * Back leaves a step as a failure, which the flow map sends one screen back (from ENTER_PIN and
     * TS_SUMMARY on to the failed result). Steps waiting for the server ignore back.
     */
    private void goBack(ProvisionOnlineFlowState state) {
        // When BaseActivity reports back as disabled, back does nothing at all.
        if (!isBackButtonEnabled()) {
            return;
        }

        switch ((ProvisionOnlineFlow.ProvisionOnlineFlowStateType) state.getStateType()) {
            case TS_CONDITIONS:
            case ENTER_ACCEPT_CONDITIONS:
            case ENTER_CITIZEN_DATA:
            case ENTER_IDENTITY_DOCUMENT:
            case IXSAFEN_FLOW:
            case TS_SUMMARY:
                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case TS_CREATE_ONLINE_SESSION:
                // Session data is cleared with the step, so a later attempt does not reuse it.
                flow.dispatch(state.setSessionData(null, null, null, null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case ENTER_PIN:
                // The PIN is cleared before leaving, so a stale PIN is not carried back.
                flow.dispatch(state.setPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case ENTER_VALIDATE_PIN:
                flow.dispatch(state.setPinValidate(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case CHECK_VERSION:
            case PREFERRED_LANGUAGE:
            case TS_SUBMIT_APPLICATION:
            case TS_PROVISION:
            case SDK_ACCEPT_PROVISION:
                // These steps ignore back; the flow goes on unaffected.
                break;

            default:
                // Other states, for example TS_GUIDE or TS_COMPLETED, close the activity on back.
                finish();
                break;
        }
    }

    /**
     * The listener reads state when clicked, so it always follows the current state.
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
