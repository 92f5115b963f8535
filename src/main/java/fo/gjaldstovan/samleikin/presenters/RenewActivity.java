/*
 * Drives the certificate renewal screens. A RenewFlow emits RenewFlowState objects to
 * onStateChanged, which records the state and shows the fragment or progress bar for that step.
 * User actions and SDK callbacks then send an updated state back through flow.dispatch: PIN
 * entries arrive through handler, back presses through goBack, and requests polled from
 * PersonalSDKManager through onComplete. The state field is the current step that every handler
 * reads. SDK polling starts in the two waiting states, and again in onResume for them, and stops
 * in onPause.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syralix.personal.sdk.android.AcceptCertResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.RejectRequestResult;
import com.syralix.personal.sdk.android.model.Request;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.BaseFlow;
import fo.gjaldstovan.samleikin.flows.RenewFlow;
import fo.gjaldstovan.samleikin.flows.RenewFlowState;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.RequestManager;
import fo.gjaldstovan.samleikin.managers.UpdateManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the flow's delegate, the PIN pad listener, the success screen's delegate and the
 * listener for requests delivered by PersonalSDKManager, so every event of the renewal process
 * lands in this one activity.
 */
public class RenewActivity extends BaseActivity implements BaseFlow.FlowDelegate<RenewFlowState>, DigitPadFragment.PinPadFragmentListener, SuccessFragment.Delegate, OnCompleteListener<Request> {
    /**
     * Created once in onCreate; every user or SDK event is turned into a dispatch on it.
     */
    private RenewFlow flow;
    /**
     * Last state rendered by onStateChanged, and null until the first change has run on the UI
     * thread; handler, goBack and onComplete build their dispatches from it.
     */
    private RenewFlowState state;
    /**
     * The PIN pad currently shown, kept so handler can clear it after a rejected new PIN.
     */
    private DigitPadFragment digitPad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_flow);

        // The delegate is set before start so the first state the flow emits reaches
        // onStateChanged.
        this.flow = new RenewFlow();
        this.flow.setDelegate(this);
        this.flow.start();
    }

    @Override
    public void onStateChanged(RenewFlowState state) {
        // Rendering touches fragments and the progress bar, so the whole update runs on the UI
        // thread. The state field is assigned there too, which keeps reads from handler and goBack
        // in step with what is on screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenewActivity.this.state = state;
                preRenderOperations(state);
                switch ((RenewFlow.RenewFlowStateType) state.getStateType()) {
                    case CHECK_VERSION:
                        /* Check if we need Version prompt, else go to next step */
                        if (UpdateManager.getInstance().userNeedUpdatePrompt()) {
                            hideProgressBar();

                            // The version screen is shown only when an update prompt is due; its
                            // back action dispatches NO_ERROR and its other header action
                            // dispatches ERROR_UNKNOWN, the same pattern the guide screen uses.
                            CheckVersionFragment fragment = CheckVersionFragment.createFragment(new BaseHeaderFragment.Delegate() {
                                @Override
                                public void onClick(boolean backButton) {
                                    if (backButton) {
                                        RenewActivity.this.flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                    } else {
                                        RenewActivity.this.flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                                    }
                                }
                            }, getOnBackListener());

                            // commitAllowingStateLoss lets the swap go through even after the
                            // activity's state has been saved, and executePendingTransactions
                            // below applies it at once rather than on a later loop.
                            getSupportFragmentManager().beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .replace(R.id.fragment_container, fragment)
                                    .commitAllowingStateLoss();

                            getSupportFragmentManager().executePendingTransactions();
                        } else {
                            // Without a prompt the step is passed straight on with NO_ERROR, so
                            // the user never sees this state.
                            RenewActivity.this.flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                        }
                        break;
                    case GUIDE: {
                        hideProgressBar();

                        /* Present RenewGuideFragment */
                        RenewGuideFragment fragment = RenewGuideFragment.createFragment(new BaseHeaderFragment.Delegate() {
                            @Override
                            public void onClick(boolean backButton) {
                                if (backButton) {
                                    RenewActivity.this.flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                } else {
                                    RenewActivity.this.flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                                }
                            }
                        }, getOnBackListener());

                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, fragment)
                                .commitAllowingStateLoss();

                        getSupportFragmentManager().executePendingTransactions();

                        break;
                    }
                    case SDK_CHECK_PROFILE:
                        /* A locked or deleted profile is passed on unchanged, otherwise continue */
                        if (state.getErrorType() == ErrorType.ERROR_PROFILE_LOCKED || state.getErrorType() == ErrorType.ERROR_PROFILE_DELETED) {
                            RenewActivity.this.flow.dispatch(state);
                        } else {
                            RenewActivity.this.flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                        }
                        break;
                    case SDK_GET_REQUEST_ID:
                        showProgressBar(null);

                        // Registers this activity for SDK requests and starts polling; onComplete
                        // receives what arrives, and onResume repeats this if the activity was
                        // paused in this state.
                        PersonalSDKManager sdkManager = PersonalSDKManager.getInstance();
                        sdkManager.add(RenewActivity.this);
                        sdkManager.start();
                        break;
                    case TS_CREATE_SESSION:
                        showProgressBar(null);
                        break;
                    case SDK_FETCH_REQUEST:
                        showProgressBar(null);
                        break;
                    case ENTER_PIN:
                        hideProgressBar();

                        /* Present DigitPadFragment for PIN entry */
                        DigitPadFragment fragment = new DigitPadFragment();
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, fragment)
                                .commitAllowingStateLoss();

                        // Runs the replace immediately so the fragment is added before the setters
                        // below configure it; each PIN step uses the same order.
                        getSupportFragmentManager().executePendingTransactions();
                        fragment.setCharMode(DigitPadFragment.CharMode.PIN);
                        fragment.setHeaderMode(DigitPadFragment.HeaderMode.RENEW_ENTER_PIN);
                        fragment.setDigitPadFragmentListener(RenewActivity.this);
                        fragment.bind(getOnBackListener());

                        // Kept so handler can clear this pad when input is rejected.
                        digitPad = fragment;
                        break;
                    case SDK_VALIDATE_PIN:
                        showProgressBar(null);
                        break;
                    case SDK_ACCEPT:
                        showProgressBar(null);
                        break;
                    case TS_WAIT_FOR_READY_FOR_PROVISIONING:
                        showProgressBar(null);
                        break;
                    case SDK_FETCH_MESSAGE:
                        showProgressBar(null);
                        break;
                    case ENTER_NEW_PIN:
                        hideProgressBar();

                        /* Present DigitPadFragment for PIN entry */
                        DigitPadFragment fragment1 = new DigitPadFragment();
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, fragment1)
                                .commitAllowingStateLoss();

                        getSupportFragmentManager().executePendingTransactions();
                        fragment1.setCharMode(DigitPadFragment.CharMode.PIN);
                        // Same pad as ENTER_PIN with only the header mode changed; handler tells
                        // the three PIN steps apart by state type, not by pad.
                        fragment1.setHeaderMode(DigitPadFragment.HeaderMode.RENEW_ENTER_NEW_PIN);
                        fragment1.setDigitPadFragmentListener(RenewActivity.this);
                        fragment1.bind(getOnBackListener());

                        digitPad = fragment1;
                        break;
                    case ENTER_VALIDATE_NEW_PIN:
                        hideProgressBar();

                        /* Present DigitPadFragment for PIN entry */
                        DigitPadFragment fragment2 = new DigitPadFragment();
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, fragment2)
                                .commitAllowingStateLoss();

                        getSupportFragmentManager().executePendingTransactions();
                        fragment2.setCharMode(DigitPadFragment.CharMode.PIN);
                        fragment2.setHeaderMode(DigitPadFragment.HeaderMode.RENEW_VALIDATE_NEW_PIN);
                        fragment2.setDigitPadFragmentListener(RenewActivity.this);
                        fragment2.bind(getOnBackListener());

                        digitPad = fragment2;
                        break;
                    case SDK_ACCEPT_PROVISION:
                        showProgressBar(null);
                        break;
                    case SDK_WAIT_FOR_READY_FOR_CERT:
                        showProgressBar(null);

                        // Polling is restarted so that onComplete can receive and accept the CERT
                        // request.
                        PersonalSDKManager sdkManagerJ = PersonalSDKManager.getInstance();
                        sdkManagerJ.add(RenewActivity.this);
                        sdkManagerJ.start();
                        break;
                    case COMPLETED:
                        hideProgressBar();

                        SuccessType type;
                        // Any error type other than NO_ERROR shows the failed screen; for example,
                        // a state reaching this step with ERROR_UNKNOWN gives RENEW_FAILED.
                        if (state.getErrorType() == ErrorType.NO_ERROR) {
                            type = SuccessType.RENEW_SUCCESSUL;
                        } else {
                            type = SuccessType.RENEW_FAILED;
                        }

                        /* Present Success Fragment */
                        SuccessFragment fragment3 = SuccessFragment.create(type);
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.fragment_container, fragment3)
                                .commitAllowingStateLoss();

                        getSupportFragmentManager().executePendingTransactions();
                        // Binds this activity as the success screen's delegate once the fragment
                        // is added; onClosePressed then finishes the activity.
                        fragment3.bind(RenewActivity.this);

                        break;
                    case EXIT:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back never pops fragments or finishes directly; goBack
        // decides from the current state.
        this.goBack(state);
    }

    @Override
    public void handler(String pin) {
        // Routes the entered digits by the current step. Each accepted entry is stored in the
        // state and dispatched with NO_ERROR so the flow moves on.
        switch ((RenewFlow.RenewFlowStateType) this.getState().getStateType()) {
            case ENTER_PIN:
                flow.dispatch(getState().setPin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                break;
            case ENTER_NEW_PIN:
                // Only the new PIN is format-checked here. On failure the pad is cleared and an
                // error is shown while the state stays ENTER_NEW_PIN, so the user can retry.
                if (PersonalSDKManager.getInstance().isValidPinFormat(pin)) {
                    flow.dispatch(getState().setNewPin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                } else {
                    digitPad.clear();
                    displayError(ErrorType.ERROR_INVALID_PIN_FORMAT, getState());
                }
                break;
            case ENTER_VALIDATE_NEW_PIN:
                // The confirmation is dispatched as entered; no comparison with the new PIN is
                // made here.
                flow.dispatch(getState().setNewValidationPin(pin).setUnsuccessful(ErrorType.NO_ERROR, null));
                break;
            default:
                Log.wtf("RenewActivity", "We are not using the DigitPad for other than Pin and Validate Pin, this should not happen");
        }
    }

    @Override
    public void onClosePressed() {
        finish();
    }

    @Override
    public void onComplete(Request request) {
        Log.d("RenewActivity","onComplete: Type " + request.getType());
        // AUTH requests for this session yield the request id, CERT requests are accepted, and any
        // other type is ignored and polling restarted.
        switch (request.getType()) {
            case AUTH:
                // The auth_context value is a JSON string, parsed below with Jackson into a map.
                Map map = RequestManager.mapRequest((RequestAuthOrSign)request);

                String authContext = (String) map.get("auth_context");
                Log.d("RenewActivity","onComplete: authContext "+authContext);
                ObjectMapper mapper = new ObjectMapper();
                Map<String, String> authContextMap = null;
                try {
                    authContextMap = mapper.readValue(authContext,HashMap.class);


                    // Only RENEW requests whose sessionId equals the state's are taken. Example:
                    // auth_context with channel RENEW and sessionId s1, against a state sessionId
                    // of s1, stops polling and dispatches the request id; with sessionId s2 the
                    // request is rejected; with another channel neither happens.
                    if (authContextMap.get("channel").equals("RENEW")) {
                        if (authContextMap.get("sessionId").equals(getState().sessionId)) {

                            String authRequest = request.getId();
                            PersonalSDKManager instance = PersonalSDKManager.getInstance();
                            // Polling stops before the dispatch so no further request reaches
                            // onComplete for this step.
                            instance.stop();


                            flow.dispatch(getState().setRequestId(authRequest));
                        } else {
                            Log.d("RenewActivity","Rejecting request " + request.getId());
                            // A request from another session is rejected; the callback only logs,
                            // and the flow is not advanced.
                            PersonalSDKManager.getInstance().rejectRequest(request.getId(), new OnCompleteListener<RejectRequestResult>() {
                                @Override
                                public void onComplete(RejectRequestResult result) {
                                    Log.d("RenewActivity","Rejected request " + request.getId());
                                }
                            });


                        }
                    }
                } catch (IOException e) {
                    // A parse failure is only logged; nothing is dispatched, so the flow stays in
                    // its current step.
                    Log.wtf("RenewActivity",e.getMessage());
                }
                break;
            case CERT:
                // Accepting is asynchronous. The flow advances only from the callback, with the
                // state unchanged, or with an error if the acceptance failed.
                PersonalSDKManager.getInstance().acceptCertificate(request.getId(), new OnCompleteListener<AcceptCertResult>() {
                    @Override
                    public void onComplete(AcceptCertResult acceptCertResult) {
                        PersonalSDKManager.getInstance().stop();
                        flow.dispatch(acceptCertResult.isSuccessful() ? getState() : getState().setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                    }
                });
                break;
            default:
                Log.d("RenewActivity","Got an unexpected request from Hermod, ignoring it and restarting");
                // The request is ignored and polling restarted so the expected request can still
                // arrive.
                PersonalSDKManager.getInstance().ignoreRequest(request.getId());
                PersonalSDKManager.getInstance().start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts polling when resuming in one of the two states that wait for an SDK request,
        // because onPause stopped it.
        if (getState().getStateType() == RenewFlow.RenewFlowStateType.SDK_GET_REQUEST_ID || getState().getStateType() == RenewFlow.RenewFlowStateType.SDK_WAIT_FOR_READY_FOR_CERT) {
            PersonalSDKManager sdkManager = PersonalSDKManager.getInstance();
            sdkManager.add(RenewActivity.this);
            sdkManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregisters and stops polling on every pause, so no request is handled while the
        // activity is in the background; onResume restores polling for the waiting states.
        PersonalSDKManager.getInstance().remove(RenewActivity.this);
        PersonalSDKManager.getInstance().stop();
    }
    public RenewFlowState getState() {
        return state;
    }

    private void goBack(RenewFlowState state) {

        // While back is disabled, neither the system back key nor the header back buttons do
        // anything.
        if (!this.isBackButtonEnabled()) return;

        switch ((RenewFlow.RenewFlowStateType) state.getStateType()) {
            case CHECK_VERSION:
                // CHECK_VERSION, SDK_CHECK_PROFILE and SDK_VALIDATE_PIN ignore back.
                break;
            case GUIDE:
                finish();
                break;
            case SDK_CHECK_PROFILE:
                break;
            case SDK_GET_REQUEST_ID:
            case TS_CREATE_SESSION:
            case SDK_FETCH_REQUEST:
                // Back during request setup clears the request id, session data and request, then
                // dispatches ERROR_USER_PRESSES_BACK_BUTTON.
                flow.dispatch(state.setRequestId(null).setSessionData(null,null).setRequest(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case ENTER_PIN:
                // Each PIN step clears the PIN values it collected before reporting the back
                // press; ENTER_VALIDATE_NEW_PIN clears both new PIN values.
                flow.dispatch(state.setPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case SDK_VALIDATE_PIN:
                break;
            case SDK_ACCEPT:
                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case TS_WAIT_FOR_READY_FOR_PROVISIONING:
                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case SDK_FETCH_MESSAGE:
                // Clears the new profile id gathered in this step before reporting the back press.
                flow.dispatch(state.setNewProfileId(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case ENTER_NEW_PIN:
                flow.dispatch(state.setNewPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case ENTER_VALIDATE_NEW_PIN:
                flow.dispatch(state.setNewPin(null).setNewValidationPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case SDK_ACCEPT_PROVISION:
                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case SDK_WAIT_FOR_READY_FOR_CERT:
                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            case COMPLETED:
            case EXIT:
                finish();
                break;
            default:
        }
    }

    /**
     * Header back buttons use this listener so they share goBack with the system back key; it
     * reads the state at click time, not when the listener was made.
     */
    protected View.OnClickListener getOnBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(RenewActivity.this.state);
            }
        };
    }
}
