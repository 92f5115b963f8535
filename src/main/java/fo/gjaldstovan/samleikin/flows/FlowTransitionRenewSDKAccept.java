/*
 * Performs the renew flow's SDK accept step: it checks that a PIN and a fetched request are
 * present and that the state is SDK_ACCEPT, then asks the SDK manager to accept the request using
 * the profile id and key id read from that request. The SDK call is asynchronous, so the method
 * returns at once with a NO_ERROR marker. The real outcome reaches the RenewFlow later through
 * dispatch: the unchanged state on success, or the state marked with an ErrorType chosen from the
 * SDK result code.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.AcceptRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionRenewSDKAccept extends FlowTransition<RenewFlowState> {

    /**
     * Flow that receives the asynchronous outcome; it is set once by the constructor and used only
     * inside the completion listener.
     */
    RenewFlow flow;

    FlowTransitionRenewSDKAccept (RenewFlow flow, FlowStateType from, FlowStateType to) {
        super(from,to);
        this.flow = flow;
    }

    @Override
    RenewFlowState actionIn(RenewFlowState stateIn) {
        return actionSDKAccept(stateIn);
    }

    private RenewFlowState actionSDKAccept(final RenewFlowState state) {

        // Accepting needs both the entered PIN and the request fetched earlier, and the state must
        // be SDK_ACCEPT. Otherwise the transition fails synchronously and no SDK call is made.
        if (state.pin == null || state.request == null || state.getStateType() != RenewFlow.RenewFlowStateType.SDK_ACCEPT) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
        }

        PersonalSDKManager mgr = getPersonalSDKManager();

        // If the manager reports no keys for this request, the step stops with ERROR_UNKNOWN
        // before any SDK call.
        if (!mgr.hasKeys(state.request)) {

            return state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, "No matching keys");

        }

        String pidFromReq = mgr.getPIdFromRequest(state.request);
        String keyIdFromReq = mgr.getKeyIdFromRequest(state.request);

        // The listener captures state and the flow, and reports the outcome only through
        // flow.dispatch, never through this method's return value.
        mgr.acceptRequest(state.request.getId(), pidFromReq, keyIdFromReq, state.pin, new OnCompleteListener<AcceptRequestResult>() {
            @Override public void onComplete(AcceptRequestResult result) {

                if (result.isSuccessful()) {
                    flow.dispatch(state);
                } else {
                    int code = result.getResultCode();
                    // For example, ERROR_MESSAGE_NOT_FOUND and ERROR_SSL_HANDSHAKE both become
                    // ERROR_BAD_SERVER_RESPONSE, and any unlisted code falls to the default,
                    // ERROR_WRONG_PIN; each message is the class name plus the result's toString.
                    switch (code) {
                        case ResultCode.ERROR_INVALID_PIN:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, FlowTransitionRenewSDKAccept.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_PROFILE_LOCKED:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, FlowTransitionRenewSDKAccept.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_PROFILE_DELETED:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, FlowTransitionRenewSDKAccept.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKAccept.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, FlowTransitionRenewSDKAccept.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_SSL_HANDSHAKE:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKAccept.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        default:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, FlowTransitionRenewSDKAccept.this.getClass().getSimpleName() + " " + result.toString()));
                            break;
                    }

                }

            }
        });

        // This is the immediate return while the SDK call is pending: a NO_ERROR marker with no
        // message, unlike the synchronous failures above.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

}
