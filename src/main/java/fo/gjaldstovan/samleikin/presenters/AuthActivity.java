/*
 * Runs one authentication or proof-of-possession request as a series of screens driven by
 * AuthFlow. The flow reports each new step through onStateChanged. The activity stores that state,
 * shows the fragment for the step, and resolves some steps itself: the version check, reading the
 * request id and the profile check. Answers from fragments, dialogs and the back button are
 * written into the current state through its setters, and that state is dispatched back to the
 * flow. While the activity is resumed, a timer asks the SDK whether the request is still valid. If
 * it has expired outside the accept, reject and completed steps, the activity opens the
 * requester's callback URI and closes.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.syralix.personal.sdk.android.model.EncodedContent;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.AuthFlow;
import fo.gjaldstovan.samleikin.flows.AuthFlowState;
import fo.gjaldstovan.samleikin.flows.BaseFlow;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;
import fo.gjaldstovan.samleikin.managers.DialogManager;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.RequestManager;
import fo.gjaldstovan.samleikin.managers.SharedPrefManager;
import fo.gjaldstovan.samleikin.managers.UpdateManager;
import fo.gjaldstovan.samleikin.managers.WaitingForCertificateManager;
import fo.gjaldstovan.samleikin.model.AuthContext;
import fo.gjaldstovan.samleikin.model.Callback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AuthActivity extends BaseActivity implements BaseFlow.FlowDelegate<AuthFlowState>, AcceptFragment.Delegate, SuccessFragment.Delegate {
    private static final String TAG = "AuthActivity";

    // Fragment fade transition (FragmentTransaction.TRANSIT_FRAGMENT_FADE)
    private static final int TRANSIT_FRAGMENT_FADE = 4099;

    /**
     * Key into the request's encoded-content map. showEnterAccept reads the image shown on the
     * accept screen from it.
     */
    public static final String REQUEST_KEY_AUTH_IMAGE = "auth_image";
    /**
     * Key into the same map for the requester data. That entry is optional, and a missing one
     * becomes an empty string.
     */
    public static final String REQUEST_KEY_REQUESTER = "requester";
    public static final String REQUEST_KEY_DESCRIPTION = "Description";
    public static final String REQUEST_KEY_APP_CALLBACK_URI = "app_callback_uri";
    public static final String REQUEST_AUTH_SESSION_DESCRIPTOR = "auth_session_descriptor";
    /**
     * Intent extra holding a LaunchMode; onCreate requires it.
     */
    public static final String LAUNCH_MODE_KEY = "LAUNCH_MODE_KEY";
    /**
     * Intent extra holding the SDK request id, which the SDK_GET_REQUEST_ID step reads.
     */
    public static final String EXTRA_REQUEST_ID = "extra_request_id";

    /**
     * Picks the flow entry point in onCreate. PROOF_OF_POSSESSION also sets its own PIN header,
     * and showSuccess closes without a result screen in that mode.
     */
    public enum LaunchMode {
        AUTH,
        PROOF_OF_POSSESSION
    }

    /**
     * Stays null until onCreate reads it from the launching intent.
     */
    protected LaunchMode mode = null;
    private AuthFlow flow;
    /**
     * Last state received from the flow, written on the UI thread in onStateChanged. The back
     * handlers and the timer's background thread read it through getState.
     */
    private AuthFlowState state;
    /**
     * Non-null only between onResume and onPause.
     */
    private Timer checkAliveTimer;

    public AuthFlowState getState() {
        return this.state;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_flow);

        // The launching intent must carry a LaunchMode here. If the extra is absent, mode is null
        // and the switch below throws NullPointerException before any case is reached.
        this.mode = (LaunchMode)getIntent().getSerializableExtra(LAUNCH_MODE_KEY);

        this.flow = new AuthFlow();
        // The delegate is set before start so the first state change already reaches
        // onStateChanged.
        this.flow.setDelegate(this);

        switch (mode) {
            case AUTH:
                this.flow.start();
                break;
            case PROOF_OF_POSSESSION:
                this.flow.startProofOfPossession();
                break;
            default:
                throw new IllegalArgumentException("Launch Mode for AUTH Activity is invalid. Ensure they are either AUTH or PROOF_OF_POSSESSION");
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the system never finishes the activity directly. goBack
        // decides per step whether to confirm, cancel or ignore.
        goBack(this.state);
    }

    public void onStateChanged(final AuthFlowState state) {
        // Fragment transactions and views need the UI thread, so rendering is posted there. The
        // state is stored first, so handlers created during rendering read the new step.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AuthActivity.this.state = state;
                // Base-class hook, run before every step is rendered.
                preRenderOperations(state);

                switch ((AuthFlow.AuthFlowStateType) state.getStateType()) {
                    case CHECK_VERSION:
                        hideProgressBar();
                        AuthActivity.this.checkVersion();
                        break;

                    case SDK_GET_REQUEST_ID:
                        AuthActivity.this.showProgressBar(null);
                        // The request id comes from the launching intent, not from user input.
                        AuthActivity.this.dispatchRequestId();
                        break;

                    case SDK_FETCH_REQUEST:
                        // Wait for the SDK callback
                        AuthActivity.this.showProgressBar(null);
                        break;

                    case GUIDE:
                        hideProgressBar();
                        AuthActivity.this.showGuide(state);
                        break;

                    case ENTER_ACCEPT:
                        hideProgressBar();
                        AuthActivity.this.showEnterAccept(state);
                        break;

                    case SDK_CHECK_PROFILE:
                        hideProgressBar();
                        // A locked or deleted profile goes back to the flow with its error intact.
                        // Any other error is cleared to NO_ERROR before dispatch.
                        if (state.getErrorType() == ErrorType.ERROR_PROFILE_LOCKED || state.getErrorType() == ErrorType.ERROR_PROFILE_DELETED) {
                            AuthActivity.this.flow.dispatch(state);
                        } else {
                            AuthActivity.this.flow.dispatch((AuthFlowState) state.setUnsuccessful(ErrorType.NO_ERROR, null));
                        }
                        break;

                    case SDK_ACCEPT:
                        // Wait for the SDK callback
                        AuthActivity.this.showProgressBar(null);
                        break;

                    case SDK_REJECT:
                        // Wait for the SDK callback
                        AuthActivity.this.showProgressBar(null);
                        break;

                    case ENTER_PIN:
                        hideProgressBar();
                        AuthActivity.this.showPin(state);
                        break;

                    case SDK_VALIDATE_PIN:
                        // Wait for the SDK callback
                        AuthActivity.this.showProgressBar(null);
                        break;

                    case SDK_COMPLETED:
                        // showSuccess hides the progress bar itself, and only if the activity is
                        // not finishing.
                        AuthActivity.this.showSuccess(state);
                        break;

                    default: break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // The timer is read into a local, cancelled and nulled. A cancelled java.util.Timer cannot
        // schedule again, so onResume has to build a new one.
        Timer timer = checkAliveTimer;
        if (timer != null) {
            timer.cancel();
            checkAliveTimer = null;
        }

        super.onPause();
        // Replaces the exit animation with a quick fade-out.
        overridePendingTransition(0, R.anim.fade_out_quickly);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The expiry check runs only while the activity is in the foreground.
        startIsAliveTimer();
    }

    protected void showGuide(final AuthFlowState state) {
        AuthGuideFragment authGuideFragment = AuthGuideFragment.createFragment(new BaseHeaderFragment.Delegate() {
            @Override
            public void onClick(boolean positive) {
                // Positive marks the request accepted and clears the error. Negative dispatches
                // ERROR_UNKNOWN.
                if (positive) {
                    AuthActivity.this.flow.dispatch((AuthFlowState)state.setAccepted(true)
                            .setUnsuccessful(ErrorType.NO_ERROR, null));
                } else {
                    AuthActivity.this.flow.dispatch((AuthFlowState) state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                }
            }
        }, getOnBackListener());

        // commitAllowingStateLoss lets the swap happen even after the state has been saved.
        // executePendingTransactions then runs it at once instead of later.
        getSupportFragmentManager().beginTransaction()
                .setTransition(TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fragment_container, authGuideFragment)
                .commitAllowingStateLoss();

        getSupportFragmentManager().executePendingTransactions();
    }

    protected void showEnterAccept(final AuthFlowState state) {
        try {
            RequestAuthOrSign request = state.request;
            Map<String, EncodedContent> requestMap = RequestManager.mapRequestEncodedContent(request);
            AuthContext authContext = RequestManager.getAuthContext(request);

            // The auth_image entry must be present, because its data is read without a null check.
            // Only a missing requester entry is tolerated.
            EncodedContent authImage = requestMap.get(AuthActivity.REQUEST_KEY_AUTH_IMAGE);
            EncodedContent requesterData = requestMap.get(AuthActivity.REQUEST_KEY_REQUESTER);

            // Get data string out of requests
            String authImageString = authImage.getData();
            String requesterDataString = "";
            if (requesterData != null) {
                requesterDataString = RequestManager.getDataString(requesterData);
            }

            AcceptFragment acceptFragment = new AcceptFragment();
            getSupportFragmentManager().beginTransaction()
                    .setTransition(TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fragment_container, acceptFragment)
                    .commitAllowingStateLoss();

            // Running the transaction now attaches the fragment before bind hands it the data and
            // this delegate.
            getSupportFragmentManager().executePendingTransactions();

            // Bind data to fragment
            acceptFragment.bind(authImageString, requesterDataString, authContext, this);
        }
        catch (IllegalStateException e) {
            // The exception is only logged. The flow is not told, so it stays at ENTER_ACCEPT.
            Log.d(TAG, e.getMessage());
        }
    }

    protected void showPin(final AuthFlowState state) {
        DigitPadFragment pinPadFragment = new DigitPadFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, pinPadFragment)
                .commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        AuthContext authContext = RequestManager.getAuthContext(state.request);

        pinPadFragment.setCharMode(DigitPadFragment.CharMode.PIN);
        // Proof of possession takes precedence over the auth type. Otherwise the auth type string
        // picks the header, and a null context or any other type falls back to the authentication
        // header. For example, "approval" in AUTH mode gives APPROVAL_ENTER_PIN.
        if (mode == LaunchMode.PROOF_OF_POSSESSION) {
            pinPadFragment.setHeaderMode(DigitPadFragment.HeaderMode.AUTHENTICATION_PROOF_OF_POSSESSION_ENTER_PIN);
        } else if (authContext != null && "transactionsigning".equals(authContext.getAuthType())) {
            pinPadFragment.setHeaderMode(DigitPadFragment.HeaderMode.TRANSACTIONSIGNING_ENTER_PIN);
        } else if (authContext != null && "documentsigning".equals(authContext.getAuthType())) {
            pinPadFragment.setHeaderMode(DigitPadFragment.HeaderMode.DOCUMENTSIGNING_ENTER_PIN);
        } else if (authContext != null && "approval".equals(authContext.getAuthType())) {
            pinPadFragment.setHeaderMode(DigitPadFragment.HeaderMode.APPROVAL_ENTER_PIN);
        } else {
            pinPadFragment.setHeaderMode(DigitPadFragment.HeaderMode.AUTHENTICATION_ENTER_PIN);
        }

        pinPadFragment.setDigitPadFragmentListener(new DigitPadFragment.PinPadFragmentListener() {
            @Override
            public void handler(String pin) {
                // When it's finished, send digit to flow
                AuthActivity.this.flow.dispatch((AuthFlowState) state.setPin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
            }
        });

        pinPadFragment.bind(getOnBackListener());
    }

    protected void showSuccess(final AuthFlowState state) {
        AuthContext authContext = RequestManager.getAuthContext(state.request);

        // Skipped when the activity is already finishing, for example after the expiry timer
        // closed it.
        if (!isFinishing()) {
            hideProgressBar();

            if (mode == LaunchMode.PROOF_OF_POSSESSION) {
                // Proof of possession shows no result screen. When it ends without error it marks
                // provisioning as waiting for the certificate download and records the time. It
                // then closes.
                if (state.getErrorType() == ErrorType.NO_ERROR) {
                    SharedPrefManager.setProvisioned(SharedPrefManager.ProvisionState.WAITING_FOR_CERTIFICATE_DOWNLOAD);
                    new WaitingForCertificateManager().setCertificateDownloadTimestamp();
                }
                finish();
                return;
            }

            // Both conditions must hold. A request that ended with NO_ERROR but accepted false,
            // such as a decline, gets the failed screen.
            Boolean success = (state.getErrorType() == ErrorType.NO_ERROR) && state.accepted;

            SuccessFragment successFragment;

            // Same auth-type mapping as the PIN header. A null context or an unknown type gives
            // the authentication result.
            if (authContext != null && "transactionsigning".equals(authContext.getAuthType())) {
                successFragment = SuccessFragment.create(success ? SuccessType.TRANSACTION_SIGNING_SUCCESSFUL : SuccessType.TRANSACTION_SIGNING_FAILED);
            }
            else if (authContext != null && "documentsigning".equals(authContext.getAuthType())) {
                successFragment = SuccessFragment.create(success ? SuccessType.DOCUMENT_SIGNING_SUCCESSFUL : SuccessType.DOCUMENT_SIGNING_FAILED);
            }
            else if (authContext != null && "approval".equals(authContext.getAuthType())) {
                successFragment = SuccessFragment.create(success ? SuccessType.APPROVAL_SUCCESSFUL : SuccessType.APPROVAL_FAILED);
            }
            else {
                successFragment = SuccessFragment.create(success ? SuccessType.AUTHENTICATION_SUCCESSFUL : SuccessType.AUTHENTICATION_FAILED);
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fragment_container, successFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();

            // Binding this activity routes the close button to onClosePressed.
            successFragment.bind(this);
        }
    }

    /*
     * AcceptFragment.Delegate
     */

    @Override
    public void accepted(Boolean accepted) {
        if (accepted) {
            this.flow.dispatch((AuthFlowState) getState().setAccepted(true).setUnsuccessful(ErrorType.NO_ERROR, null));
        } else {
            // Declining uses the same path as the back button. At ENTER_ACCEPT that shows the
            // confirmation dialog instead of rejecting at once.
            goBack(getState());
        }
    }

    private void checkVersion() {
        UpdateManager updateManager = UpdateManager.getInstance();
        // When a prompt is due, the user's answer decides the error: positive continues with
        // NO_ERROR and negative sets ERROR_UNKNOWN. Without a prompt the step passes straight
        // through with NO_ERROR.
        if (updateManager.userNeedUpdatePrompt())
        {
            // Prompt the user about the available update
            this.hideProgressBar();
            CheckVersionFragment checkVersionFragment = CheckVersionFragment.createFragment(new BaseHeaderFragment.Delegate() {
                @Override
                public void onClick(boolean positive) {
                    if (positive) {
                        AuthActivity.this.flow.dispatch((AuthFlowState) AuthActivity.this.state.setUnsuccessful(ErrorType.NO_ERROR, null));
                    } else {
                        AuthActivity.this.flow.dispatch((AuthFlowState) AuthActivity.this.state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                    }
                }
            }, getOnBackListener());

            getSupportFragmentManager().beginTransaction()
                    .setTransition(TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fragment_container, checkVersionFragment)
                    .commitAllowingStateLoss();

            getSupportFragmentManager().executePendingTransactions();
        }
        else {
            flow.dispatch((AuthFlowState) state.setUnsuccessful(ErrorType.NO_ERROR, null));
        }
    }

    private void dispatchRequestId() {
        String requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        // A missing extra dispatches a null id. The timer skips its check for as long as the id is
        // null.
        flow.dispatch(getState().setRequestId(requestId));
    }

    private void startIsAliveTimer() {
        checkAliveTimer = new Timer();
        // The first check runs after 100 ms, then once every 1000 ms, on the Timer's own
        // background thread and not the UI thread.
        checkAliveTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                String requestId = AuthActivity.this.getState().requestId;

                if (requestId == null) {
                    return;
                }

                boolean isValid = PersonalSDKManager.getInstance().isValidRequest(requestId);
                Log.d(TAG, "CheckAliveTimer::run requestId=" + requestId + ", isValid = " + isValid);
                // A valid request needs nothing done. Only expiry continues past this point.
                if (isValid) { return; }

                Log.d(TAG, "CheckAliveTimer::checkStateType " + AuthActivity.this.getState().getStateType());
                // Expiry is ignored while the SDK is accepting or rejecting, and once the result
                // step is reached, so those steps are not cut short.
                if (AuthActivity.this.getState().getStateType() == AuthFlow.AuthFlowStateType.SDK_ACCEPT ||
                        AuthActivity.this.getState().getStateType() == AuthFlow.AuthFlowStateType.SDK_REJECT ||
                        AuthActivity.this.getState().getStateType() == AuthFlow.AuthFlowStateType.SDK_COMPLETED) {
                    return;
                }

                // Cancelling the task stops it from firing again. The activity then returns the
                // user to the calling app and closes.
                cancel();
                AuthActivity.this.tryOpenCallbackUri();
                AuthActivity.this.finish();
                Log.d(TAG, "Authentication request expired, checkStateType:" + AuthActivity.this.getState().getStateType());
            }
        }, 100, 1000);
    }

    /*
     * SuccessFragment.Delegate
     */

    @Override
    public void onClosePressed() {
        // Closing the result screen returns the user to the calling app, if it supplied a callback
        // URI, before finishing.
        tryOpenCallbackUri();
        finish();
    }

    /**
     * Helper methods
     */
    private void goBack(AuthFlowState state) {
        // While the request is being loaded or the guide is shown, back asks for confirmation.
        // When the dialog reports through call, the request is cancelled as not accepted, with
        // ERROR_USER_PRESSES_BACK_BUTTON.
        switch ((AuthFlow.AuthFlowStateType) state.getStateType()) {
            case SDK_GET_REQUEST_ID:
            case SDK_FETCH_REQUEST:
            case GUIDE:
                new DialogManager().showDialog(this,
                        getString(R.string.dialog_cancel_pop_title),
                        getString(R.string.dialog_cancel_pop_message), new Callback<Boolean, Void>() {
                            @Override
                            public Void call(Boolean positive) {
                                // Cancel the flow as if the user pressed back
                                AuthActivity.this.flow.dispatch(AuthActivity.this.getState().setAccepted(false).setError(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                                return null;
                            }

                            @Override
                            public void failure(Throwable error) {
                            }
                        }, null, getString(R.string.dialog_cancel_pop_positive), getString(R.string.dialog_cancel_pop_negative));
                break;

            case ENTER_ACCEPT:
                // The dialog title follows the same auth-type mapping as the PIN and result
                // screens.
                AuthContext authContext = RequestManager.getAuthContext(state.request);
                String contentType = "";

                if (authContext != null && "transactionsigning".equals(authContext.getAuthType())) {
                    contentType = getResources().getString(R.string.dialog_trans_title);
                } else if (authContext != null && "documentsigning".equals(authContext.getAuthType())) {
                    contentType = getResources().getString(R.string.dialog_documentsigning_title);
                } else if (authContext != null && "approval".equals(authContext.getAuthType())) {
                    contentType = getResources().getString(R.string.dialog_approval_title);
                }
                else {
                    contentType = getResources().getString(R.string.dialog_auth_title);
                }

                new DialogManager().showAuthDialog(this, contentType, new Callback<Boolean, Void>() {
                        @Override
                        public Void call(Boolean positive) {
                        // Only accepted is set to false. The error type is left as it was.
                        AuthActivity.this.flow.dispatch(AuthActivity.this.getState().setAccepted(false));
                    return null;
                    }

                        @Override
                        public void failure(Throwable error) {
                        }
                    }, null);
                break;

            case SDK_CHECK_PROFILE:
                this.flow.dispatch((AuthFlowState) state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case SDK_ACCEPT:
                // Back during SDK_ACCEPT turns the pending accept into a rejection, with the
                // back-button error.
                this.flow.dispatch((AuthFlowState) state.setAccepted(false).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            case ENTER_PIN:
            case SDK_VALIDATE_PIN:
                // The PIN is cleared, so an entered value is not carried into the next step.
                this.flow.dispatch((AuthFlowState) state.setPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;

            // Every other step, such as CHECK_VERSION, SDK_REJECT or SDK_COMPLETED, ignores back.
            default:
                break;
        }
    }

    private void tryOpenCallbackUri() {
        // Any exception is logged and swallowed, such as a null auth context or no app handling
        // the URI. The caller then finishes as usual.
        try {
            AuthFlowState state = getState();
            AuthContext authContext = RequestManager.getAuthContext(state.request);
            String callbackUri = authContext.getAppCallbackUri();

            if (callbackUri != null && !callbackUri.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(callbackUri));
                // FLAG_ACTIVITY_NEW_TASK opens the target app in its own task rather than on top
                // of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.i(TAG, "Could not start service provider app: Exception message: " + e.getMessage());
        }
    }

    /**
     * The listener reads the state when clicked, not when it is created, so one listener stays
     * correct across steps.
     */
    protected View.OnClickListener getOnBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(AuthActivity.this.state);
            }
        };
    }
}
