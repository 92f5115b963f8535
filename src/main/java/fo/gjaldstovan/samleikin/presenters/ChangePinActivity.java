/*
 * Shows the UI for the change-PIN flow. onCreate starts ChangePinFlow with this activity as its
 * delegate, and each state the flow reports is rendered on the main thread by replacing the
 * fragment in fragment_container or by showing the progress overlay. User actions go back to the
 * flow as dispatches built from the stored state. Header buttons, PIN entries through handler, and
 * the success screen's close button dispatch NO_ERROR, while the left header button sends
 * ERROR_UNKNOWN and goBack sends ERROR_USER_PRESSES_BACK_BUTTON. The state field holds the latest
 * state and is what handler, onClosePressed and goBack change and dispatch.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.BaseFlow;
import fo.gjaldstovan.samleikin.flows.ChangePinFlow;
import fo.gjaldstovan.samleikin.flows.ChangePinFlowState;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.UpdateManager;

public class ChangePinActivity extends BaseActivity implements BaseFlow.FlowDelegate<ChangePinFlowState>, DigitPadFragment.PinPadFragmentListener, SuccessFragment.Delegate {

    private ChangePinFlow flow;
    private ChangePinFlowState state;
    /**
     * The most recently shown digit pad. handler clears it when a new PIN fails the format check.
     */
    private DigitPadFragment digitPad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_flow);

        flow = new ChangePinFlow();
        // The delegate is set before start() so the first state the flow reports reaches
        // onStateChanged.
        flow.setDelegate(this);
        flow.start();
    }

    @Override
    public void onStateChanged(final ChangePinFlowState state)  {

        // Fragment and view work must run on the main thread. runOnUiThread runs the block at once
        // when already on it and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The state is stored before rendering so that handler, goBack and the back
                // listeners act on this state.
                ChangePinActivity.this.state = state;

                // Runs before the switch, so an error screen is opened and the keyboard hidden
                // before the new fragment is shown.
                preRenderOperations(state);

                ChangePinFlow.ChangePinFlowStateType stateType = (ChangePinFlow.ChangePinFlowStateType) state.getStateType();
                switch (stateType) {
                    case CHECK_VERSION:
                        // When no update prompt is needed, the state is passed straight on with
                        // NO_ERROR and no screen is shown.
                        if (!UpdateManager.getInstance().userNeedUpdatePrompt()) {
                            flow.dispatch((ChangePinFlowState) state.setUnsuccessful(ErrorType.NO_ERROR, null));
                            break;
                        }
                        hideProgressBar();
                        // The right button continues with NO_ERROR, and the other button sends
                        // ERROR_UNKNOWN.
                        CheckVersionFragment checkVersionFragment = CheckVersionFragment.createFragment(
                                new BaseHeaderFragment.Delegate() {
                                    @Override
                                    public void onClick(boolean wasTheRightButtonPressed) {
                                        if (wasTheRightButtonPressed) {
                                            flow.dispatch((ChangePinFlowState) state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                        } else {
                                            flow.dispatch((ChangePinFlowState) state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                                        }
                                    }
                                },
                                getOnBackListener()
                        );
                        // commitAllowingStateLoss lets the swap happen even after
                        // onSaveInstanceState. executePendingTransactions applies it at once
                        // instead of leaving it queued.
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, checkVersionFragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        break;
                    case GUIDE:

                        hideProgressBar();
                        // Built the same way as the version check screen: the right button
                        // continues, and the other sends ERROR_UNKNOWN.
                        ChangePinGuideFragment changePinGuideFragment = ChangePinGuideFragment.createFragment(
                                new BaseHeaderFragment.Delegate() {
                                    @Override
                                    public void onClick(boolean wasTheRightButtonPressed) {
                                        if (wasTheRightButtonPressed) {
                                            flow.dispatch((ChangePinFlowState) state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                        } else {
                                            flow.dispatch((ChangePinFlowState) state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                                        }
                                    }
                                },
                                getOnBackListener()
                        );
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, changePinGuideFragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        break;
                    case SDK_CHECK_PROFILE:
                        // A locked or deleted profile is dispatched again unchanged, keeping its
                        // error, which preRenderOperations has already displayed. Any other result
                        // is cleared to NO_ERROR.
                        if (state.getErrorType() == ErrorType.ERROR_PROFILE_LOCKED || state.getErrorType() == ErrorType.ERROR_PROFILE_DELETED) {
                            flow.dispatch(state);
                        } else {
                            flow.dispatch((ChangePinFlowState) state.setUnsuccessful(ErrorType.NO_ERROR, null));
                        }
                        break;
                    case ENTER_PIN:
                        hideProgressBar();
                        DigitPadFragment pinFragment = new DigitPadFragment();
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, pinFragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        // The pad is set up only after executePendingTransactions, so the fragment
                        // has already been added when these setters run.
                        pinFragment.setCharMode(DigitPadFragment.CharMode.PIN);
                        pinFragment.setHeaderMode(DigitPadFragment.HeaderMode.CHANGE_PIN_ENTER_PIN);
                        pinFragment.setDigitPadFragmentListener(ChangePinActivity.this);
                        pinFragment.bind(getOnBackListener());

                        digitPad = pinFragment;
                        break;
                    case SDK_VALIDATE_PIN:
                        // Passing null shows the default loading message, and back stays disabled
                        // until the next hideProgressBar call.
                        showProgressBar(null);
                        break;
                    case ENTER_NEW_PIN:
                        hideProgressBar();
                        DigitPadFragment newPinFragment = new DigitPadFragment();
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, newPinFragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        newPinFragment.setCharMode(DigitPadFragment.CharMode.PIN);
                        newPinFragment.setHeaderMode(DigitPadFragment.HeaderMode.CHANGE_PIN_ENTER_NEW_PIN);
                        newPinFragment.setDigitPadFragmentListener(ChangePinActivity.this);
                        newPinFragment.bind(getOnBackListener());

                        digitPad = newPinFragment;
                        break;
                    case ENTER_VALIDATE_PIN:
                        hideProgressBar();
                        DigitPadFragment validatePinFragment = new DigitPadFragment();
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, validatePinFragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        validatePinFragment.setCharMode(DigitPadFragment.CharMode.PIN);
                        validatePinFragment.setHeaderMode(DigitPadFragment.HeaderMode.CHANGE_PIN_VALIDATE_NEW_PIN);
                        validatePinFragment.setDigitPadFragmentListener(ChangePinActivity.this);
                        validatePinFragment.bind(getOnBackListener());

                        digitPad = validatePinFragment;
                        break;
                    case SDK_CHANGE_PIN:
                        showProgressBar(null);
                        break;
                    case COMPLETED:
                        hideProgressBar();
                        // The outcome screen depends only on whether the state carries NO_ERROR.
                        SuccessType successType = state.getErrorType() == ErrorType.NO_ERROR ?
                                SuccessType.CHANGE_PIN_SUCCESSFUL :
                                SuccessType.CHANGE_PIN_FAILED;
                        SuccessFragment onBoardSuccessFragment = SuccessFragment.create(successType);
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, onBoardSuccessFragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        // The success fragment reports its close button to onClosePressed.
                        onBoardSuccessFragment.bind(ChangePinActivity.this);
                        break;
                    case EXIT:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the header back buttons.
        goBack(state);
    }

    @Override
    public void onClosePressed() {
        // The close button on the success screen moves the flow on with NO_ERROR.
        flow.dispatch((ChangePinFlowState) getState().setUnsuccessful(ErrorType.NO_ERROR, null));
    }

    @Override
    public void handler(String pin) {
        // Stores the entered PIN in the field that matches the current step, then dispatches with
        // NO_ERROR.
        ChangePinFlow.ChangePinFlowStateType stateType = (ChangePinFlow.ChangePinFlowStateType) getState().getStateType();
        switch (stateType) {
            case ENTER_PIN:
                flow.dispatch((ChangePinFlowState) getState().setOldPin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                break;
            case ENTER_NEW_PIN:
                // Only the new PIN is checked for format here. On failure, nothing is dispatched,
                // so the state stays ENTER_NEW_PIN, the pad is cleared and the format error is
                // shown.
                if (PersonalSDKManager.getInstance().isValidPinFormat(pin)) {
                    flow.dispatch((ChangePinFlowState) getState().setNewPin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                } else {
                    digitPad.clear();
                    displayError(ErrorType.ERROR_INVALID_PIN_FORMAT, getState());
                }
                break;
            case ENTER_VALIDATE_PIN:
                flow.dispatch((ChangePinFlowState) getState().setValidatePin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                break;
            default:
                // Any other state type is only logged.
                Log.wtf("DeriveActivity", "We are not using the DigitPad for other than Pin and Validate Pin, this should not happen");
        }
    }

    // ----- UTILITY  METHODS
    public ChangePinFlowState getState() {
        return state;
    }

    private void goBack(ChangePinFlowState state) {
        // Returns while the progress overlay has back disabled, so the SDK_VALIDATE_PIN and
        // SDK_CHANGE_PIN branches run only if the overlay has been hidden.
        if (!isBackButtonEnabled()) return;
        ChangePinFlow.ChangePinFlowStateType stateType = (ChangePinFlow.ChangePinFlowStateType) state.getStateType();
        switch (stateType) {
            case GUIDE:
                // On the guide screen, back leaves the activity without a dispatch.
                finish();
                break;
            case ENTER_PIN:
                // Each branch clears the PIN fields of the step being left, then dispatches
                // ERROR_USER_PRESSES_BACK_BUTTON. For example, leaving ENTER_VALIDATE_PIN clears
                // the new and validate PINs but keeps the old one.
                flow.dispatch((ChangePinFlowState) state.setOldPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case ENTER_NEW_PIN:
                flow.dispatch((ChangePinFlowState) state.setOldPin(null).setNewPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case ENTER_VALIDATE_PIN:
                flow.dispatch((ChangePinFlowState) state.setNewPin(null).setValidatePin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case SDK_VALIDATE_PIN:
                flow.dispatch((ChangePinFlowState) state.setOldPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case SDK_CHANGE_PIN:
                flow.dispatch((ChangePinFlowState) state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case COMPLETED:
            case EXIT:
                finish();
                break;
            default:
                break;
        }
    }

    protected View.OnClickListener getOnBackListener() {
        // The listener reads the state field when it is clicked, not when it is created, so it
        // always acts on the latest state.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(state);
            }
        };
    }
}
