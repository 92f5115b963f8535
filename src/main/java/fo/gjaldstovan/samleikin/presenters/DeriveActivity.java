/*
 * Runs a multi-step flow through guide, condition, PIN entry and QR screens, with DeriveFlow
 * deciding the order of states. The flow reports each new state through onStateChanged. That
 * method stores the state and either swaps the matching fragment into the shared container or
 * shows a progress bar. User actions, PIN input and SDK results feed back by dispatching the
 * current state tagged with an error type. While in SDK_FETCH_REQUEST the activity listens for
 * requests from the personal SDK and passes on only a DERIVE-channel AUTH request with the current
 * session id. Back presses are mapped per state in goBack.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.RejectRequestResult;
import com.syralix.personal.sdk.android.model.Request;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.BaseFlow;
import fo.gjaldstovan.samleikin.flows.DeriveFlow;
import fo.gjaldstovan.samleikin.flows.DeriveFlowState;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.flows.success.SuccessType;
import fo.gjaldstovan.samleikin.managers.DialogManager;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.RequestManager;
import fo.gjaldstovan.samleikin.managers.UpdateManager;
import fo.gjaldstovan.samleikin.model.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public class DeriveActivity extends BaseActivity
implements BaseFlow.FlowDelegate<DeriveFlowState>, SuccessFragment.Delegate, DigitPadFragment.PinPadFragmentListener,
OnCompleteListener<Request> {

    /**
     * Current state the activity is on, read using getState()
     */
    private DeriveFlowState state;

    /**
     * The flow driving the derive states
     */
    private DeriveFlow flow;


    /**
     * The delegate is set before start so any state change the flow reports from start already
     * reaches this activity.
     */
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_flow);

        flow = new DeriveFlow();
        flow.setDelegate(this);

        flow.start();
    }

    @Override
    public void onStateChanged(final DeriveFlowState state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                DeriveActivity.this.state = state;
                preRenderOperations(state);

                switch ((DeriveFlow.DeriveFlowStateType) state.getStateType()) {

                    case CHECK_VERSION: {

                        // When no prompt is needed the version screen is skipped entirely by
                        // dispatching straight on with NO_ERROR.
                        if (!UpdateManager.getInstance().userNeedUpdatePrompt()){
                            flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                            break;
                        }

                        hideProgressBar();

                        CheckVersionFragment fragment = CheckVersionFragment.createFragment(new BaseHeaderFragment.Delegate() {

                            @Override
                            public void onClick(boolean success) {
                                // Turns the fragment's boolean into the error type dispatched:
                                // true sends NO_ERROR and false sends ERROR_UNKNOWN. The guide and
                                // condition screens use the same mapping.
                                if (success) flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                else flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                            }
                        }, getOnBackListener());

                        // 4099: fade transition
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(4099)
                                .replace(R.id.fragment_container, fragment)
                                .commitAllowingStateLoss();
                        // Running the pending transaction at once means the replacement has
                        // happened before this method goes on. The screens configured after commit
                        // (condition, PIN pad, QR, success) rely on this ordering.
                        getSupportFragmentManager().executePendingTransactions();

                        break;
                    }

                    case GUIDE: {
                        hideProgressBar();

                        DeriveGuideFragment fragment = DeriveGuideFragment.createFragment(new BaseHeaderFragment.Delegate() {
                            @Override
                            public void onClick(boolean success) {
                                if (success) flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                else flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                            }
                        }, getOnBackListener());

                        getSupportFragmentManager().beginTransaction()
                                .setTransition(4099)
                                .replace(R.id.fragment_container, fragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();

                        break;
                    }


                    case CONDITION: {
                        hideProgressBar();

                        DeriveConditionFragment fragment = new DeriveConditionFragment();
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(4099)
                                .replace(R.id.fragment_container, fragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();

                        // The condition fragment is created bare and wired after commit by two
                        // bind calls, one for the result delegate and one for the back listener.
                        fragment.bind(new BaseHeaderFragment.Delegate() {
                            @Override
                            public void onClick(boolean success) {
                                if (success) flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                                else flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                            }
                        });

                        fragment.bind(getOnBackListener());

                        break;
                    }

                    case SDK_CHECK_PROFILE: {
                        // A locked or deleted profile error is dispatched unchanged so the flow
                        // sees it. Any other outcome, including an unset error type, is replaced
                        // with NO_ERROR before dispatch.
                        if (state.getErrorType() == ErrorType.ERROR_PROFILE_LOCKED||state.getErrorType() == ErrorType.ERROR_PROFILE_DELETED){
                            flow.dispatch(state);
                        }else{
                            flow.dispatch(state.setUnsuccessful(ErrorType.NO_ERROR, null));
                        }
                        break;
                    }

                    // This case, like TS_CREATE_SESSION, SDK_ACCEPT and
                    // TS_WAIT_FOR_READY_FOR_DERIVE, only shows the progress bar; nothing is
                    // dispatched from here for them.
                    case SDK_VALIDATE_PIN: {
                        showProgressBar(null);
                        break;
                    }

                    case ENTER_PIN: {
                        hideProgressBar();

                        DigitPadFragment digitPadFragment = new DigitPadFragment();

                        getSupportFragmentManager().beginTransaction()
                                .setTransition(4099)
                                .replace(R.id.fragment_container, digitPadFragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();

                        // Modes and listener are set after the fragment is attached. The listener
                        // is what makes handler below receive the entered digits.
                        digitPadFragment.setCharMode(DigitPadFragment.CharMode.PIN);
                        digitPadFragment.setHeaderMode(DigitPadFragment.HeaderMode.DERIVE_ENTER_PIN);

                        digitPadFragment.setDigitPadFragmentListener(DeriveActivity.this);
                        digitPadFragment.bind(getOnBackListener());
                        break;
                    }

                    case TS_CREATE_SESSION: {
                        showProgressBar(null);
                        break;
                    }

                    case SDK_FETCH_REQUEST: {
                        showProgressBar(null);
                        PersonalSDKManager sdkManager = PersonalSDKManager.getInstance();
                        // Registering this activity and starting the manager lets onComplete
                        // receive fetched requests. onResume repeats this step and onPause undoes
                        // it.
                        sdkManager.add(DeriveActivity.this);
                        sdkManager.start();
                        break;
                    }

                    case SDK_ACCEPT: {
                        showProgressBar(null);
                        break;
                    }

                    case TS_WAIT_FOR_READY_FOR_DERIVE: {
                        showProgressBar(null);
                        break;
                    }

                    case TS_SHOW_QR: {
                        hideProgressBar();

                        // The session id and provision token are read from fields on the current
                        // state. A null value becomes an empty string in the QR payload, because
                        // the fragment reads both with empty defaults.
                        DeriveShowQRFragment fragment = DeriveShowQRFragment.create(state.sessionId, state.provisionToken);
                        getSupportFragmentManager().beginTransaction()
                                .setTransition(4099)
                                .replace(R.id.fragment_container, fragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();

                        fragment.bind(getOnBackListener());

                        break;
                    }

                    case COMPLETED: {

                        hideProgressBar();

                        // Only NO_ERROR on the final state counts as success; any other error type
                        // gives the failed variant.
                        SuccessType type = state.getErrorType() == ErrorType.NO_ERROR? SuccessType.DERIVE_SUCCESSUL : SuccessType.DERIVE_FAILED;

                        SuccessFragment fragment = SuccessFragment.create(type);

                        getSupportFragmentManager().beginTransaction()
                                .setTransition(4099)
                                .replace(R.id.fragment_container, fragment)
                                .commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();

                        // Binding this activity makes onClosePressed below the success screen's
                        // close action.
                        fragment.bind(DeriveActivity.this);
                        break;
                    }

                    case EXIT: {
                        // A state type with no case in this switch leaves the current screen as it
                        // is.
                        finish();
                        break;
                    }

                }
            }
        });
    }

    /**
     * Derive flow:
     *
     * Only AUTH requests on the DERIVE channel are handled. A request carrying the session id
     * fetched at the beginning of this flow moves the flow on; requests from other sessions
     * are rejected.
     */
    @Override
    public void onComplete(final Request request) {

        switch (request.getType()){

            case AUTH: {

                // The auth context is a JSON string in the mapped request. Parsing it into a map
                // lets channel and session id be compared with Objects.equals, which treats a
                // missing key as null.
                String authContext = (String) RequestManager.mapRequest((RequestAuthOrSign) request).get("auth_context");

                try {

                    HashMap<String, Object> json = new ObjectMapper().readValue(authContext, HashMap.class);

                    Object channel = json.get("channel");
                    // A request on any other channel is ignored: it is neither rejected nor
                    // dispatched, and listening continues.
                    if (!Objects.equals(channel, "DERIVE")) break;

                    Object sessionId = json.get("sessionId");
                    // Example: state session "a" and request session "b" means the request is
                    // rejected and the flow stays put. A request with no sessionId key matches
                    // when the state's session id is also null.
                    if (!Objects.equals(sessionId, getState().sessionId)){

                        PersonalSDKManager.getInstance().rejectRequest(request.getId(), new OnCompleteListener<RejectRequestResult>() {
                            @Override
                            public void onComplete(RejectRequestResult result) {
                                Log.d("DeriveActivity", "Rejected request " + request.getId());
                            }
                        });

                    }else{
                        // The matching request is stored on the state and dispatched with
                        // NO_ERROR. The SDK manager is then stopped because the awaited request
                        // has arrived.
                        flow.dispatch(getState().setRequest((RequestAuthOrSign) request).setUnsuccessful(ErrorType.NO_ERROR, null));
                        PersonalSDKManager.getInstance().stop();
                    }

                } catch (IOException e) {
                    // A parse failure is only logged; the request gets no answer and the flow does
                    // not move.
                    Log.wtf(getClass().getName(), e.getMessage());
                }
                break;
            }

            default:
                // Request types other than AUTH are ignored.
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening resumes only if the activity was paused while waiting for a request, since
        // onPause removes the listener and stops the manager in every state.
        if (getState().getStateType() == DeriveFlow.DeriveFlowStateType.SDK_FETCH_REQUEST){
            PersonalSDKManager sdkManager = PersonalSDKManager.getInstance();
            sdkManager.add(DeriveActivity.this);
            sdkManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener on every pause, whatever the state, stops onComplete from being
        // registered on a paused activity.
        PersonalSDKManager.getInstance().remove(this);
        PersonalSDKManager.getInstance().stop();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same per-state handling as the header back button.
        goBack(state);
    }

    @Override
    public void handler(String data) {
        // Only ENTER_PIN accepts digit pad input: the PIN is stored on the state and dispatched
        // with NO_ERROR. Input in any other state is logged and dropped.
        switch ((DeriveFlow.DeriveFlowStateType) getState().getStateType()){

            case ENTER_PIN:{
                flow.dispatch(getState().setPin(data).setUnsuccessful(ErrorType.NO_ERROR, null));
                break;
            } default: {
                Log.wtf(getClass().getName(), "We are not using the DigitPad for other than Pin and Validate Pin, this should not happen");
                break;
            }
        }
    }

    @Override
    public void onClosePressed() {
        // The success screen's close dispatches the current state with NO_ERROR; the flow decides
        // where that leads.
        flow.dispatch(getState().setUnsuccessful(ErrorType.NO_ERROR, null));
    }

    public DeriveFlowState getState() {
        return state;
    }

    protected void goBack(DeriveFlowState state){

        // Checked first, so no state reacts to back while the back button is disabled.
        if (!isBackButtonEnabled()) return;

        switch ((DeriveFlow.DeriveFlowStateType) state.getStateType()){

            case GUIDE:{
                finish();
                break;
            }

            case CONDITION: {
                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            }

            case SDK_CHECK_PROFILE: {
                // Back is ignored while the profile is being checked.
                break;
            }

            case ENTER_PIN: {
                // The entered PIN is cleared so the state no longer carries it when the back press
                // is reported.
                flow.dispatch(state.setPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            }

            // This empty case falls through, so TS_CREATE_SESSION shares the SDK_FETCH_REQUEST
            // handling.
            case TS_CREATE_SESSION:{
            }

            case SDK_FETCH_REQUEST: {
                // Session data and any stored request are reset to null before the back press is
                // dispatched.
                flow.dispatch(state.setSessionData(null, null, null).setRequest(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            }

            case SDK_ACCEPT: {
                flow.dispatch(state.setPin(null).setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                break;
            }

            // Falls through to the QR case, so both states ask for confirmation before cancelling.
            case TS_WAIT_FOR_READY_FOR_DERIVE:{
            }
            case TS_SHOW_QR: {

                DialogManager dialogManager = new DialogManager();
                dialogManager.showDialog(this,
                        getString(R.string.dialog_cancel_derive_title),
                        getString(R.string.dialog_cancel_derive_message),
                        new Callback<Boolean, Void>() {
                            @Override
                            public Void call(Boolean value) {
                                // Only a positive answer dispatches the back press; a negative
                                // answer or a failure leaves the flow where it is. The callback
                                // uses the state passed to goBack.
                                if (value) flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_USER_PRESSES_BACK_BUTTON, null));
                                return null;
                            }
                            @Override
                            public void failure(Throwable t) {
                            }
                        },
                        null,
                        getString(R.string.dialog_cancel_derive_positive),
                        getString(R.string.dialog_cancel_derive_negative)
                );

                break;
            }

            case COMPLETED:
            case EXIT:{
                finish();
                break;
            }

        }
    }

    /**
     * Each call returns a new listener that reads the state field when clicked, not when created,
     * so fragments built earlier still act on the current state.
     */
    protected View.OnClickListener getOnBackListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(DeriveActivity.this.state);
            }
        };
    }

}
