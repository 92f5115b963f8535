/*
 * Rejects the pending request, identified by requestId, through the SDK manager as a step of the
 * renew flow. The method checks for a requestId and state SDK_REJECT, starts the asynchronous
 * rejection and returns a NO_ERROR marker. The listener then dispatches the unchanged state on
 * success, or the state marked with an error derived from the result code.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.RejectRequestResult;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionRenewSDKReject extends FlowTransition<RenewFlowState> {

    RenewFlow flow;

    FlowTransitionRenewSDKReject(RenewFlow flow, FlowStateType from, FlowStateType to) {
        super(from,to);
        this.flow = flow;
    }

    @Override
    RenewFlowState actionIn(RenewFlowState stateIn) {
        return actionSDKReject(stateIn);
    }

    private RenewFlowState actionSDKReject(final RenewFlowState state) {

        // Only requestId is required here, not the PIN or the fetched request that the accept step
        // checks.
        if (state.requestId == null || state.getStateType() != RenewFlow.RenewFlowStateType.SDK_REJECT) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
        }

        PersonalSDKManager mgr = getPersonalSDKManager();

        // The listener captures the final state and reports through flow.dispatch; on success
        // nothing from the SDK result is stored in the state.
        mgr.rejectRequest(state.requestId, new OnCompleteListener<RejectRequestResult>() {
            @Override public void onComplete(RejectRequestResult result) {

                if (result.isSuccessful()) {
                    flow.dispatch(state);
                } else {
                    int code = result.getResultCode();
                    // ERROR_PROFILE_DELETED, ERROR_MESSAGE_NOT_FOUND,
                    // ERROR_COMMUNICATION_WITH_SERVER and ERROR_SSL_HANDSHAKE all become
                    // ERROR_BAD_SERVER_RESPONSE, and any other code becomes ERROR_UNKNOWN. The
                    // message is the class name plus the result text.
                    switch (code) {
                        case ResultCode.ERROR_PROFILE_DELETED:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKReject.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKReject.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKReject.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_SSL_HANDSHAKE:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKReject.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        default:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, FlowTransitionRenewSDKReject.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                    }

                }

            }
        });

        // Returned while the rejection is pending.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

}
