/*
 * Accepts a pending request with the entered PIN through the personal SDK manager and reports the
 * outcome to the derive flow. The state must carry both a PIN and a request and be at the SDK
 * accept step. The manager must also hold keys matching the request; the profile id and key id are
 * read from that request. A listener receives the SDK result and dispatches the same state,
 * unchanged on success or marked with an error mapped from the result code. actionIn itself
 * returns the state marked NO_ERROR right away.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.AcceptRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionDeriveSDKAccept extends FlowTransition<DeriveFlowState> {
    /**
     * The flow that receives the state after the accept call completes; the constructor sets it.
     */
    DeriveFlow flow;

    FlowTransitionDeriveSDKAccept(DeriveFlow flow, FlowStateType from, FlowStateType to){
        super(from, to);
        this.flow = flow;
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState s) {
        return actionSDKAccept(s);
    }

    private DeriveFlowState actionSDKAccept(final DeriveFlowState s) {
        if (s.pin != null && s.request != null && s.getStateType() == DeriveFlow.DeriveFlowStateType.SDK_ACCEPT) {
            PersonalSDKManager sdkManager = getPersonalSDKManager();
            // Without matching keys the step fails synchronously with ERROR_UNKNOWN, and
            // acceptRequest is never called.
            if (!sdkManager.hasKeys(s.request)) {
                return s.setUnsuccessful(ErrorType.ERROR_UNKNOWN, "No matching keys");
            }

            // Both ids are derived from the request and passed to acceptRequest along with the
            // request's own id and the PIN.
            String pId = sdkManager.getPIdFromRequest(s.request);
            String keyId = sdkManager.getKeyIdFromRequest(s.request);

            sdkManager.acceptRequest(s.request.getId(), pId, keyId, s.pin, new OnCompleteListener<AcceptRequestResult>() {
                @Override
                public void onComplete(AcceptRequestResult result) {
                    if (result.isSuccessful()){
                        flow.dispatch(s);
                    } else {
                        // The qualified this gives the outer transition's class name, not the
                        // anonymous listener's.
                        String prefix = FlowTransitionDeriveSDKAccept.this.getClass().getSimpleName();
                        // Both ERROR_MESSAGE_NOT_FOUND and ERROR_SSL_HANDSHAKE map to
                        // ERROR_BAD_SERVER_RESPONSE. Any unlisted code falls back to
                        // ERROR_WRONG_PIN.
                        switch (result.getResultCode()){
                            case ResultCode.ERROR_INVALID_PIN:
                                flow.dispatch(s.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_PROFILE_LOCKED:
                                flow.dispatch(s.setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_PROFILE_DELETED:
                                flow.dispatch(s.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                                flow.dispatch(s.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                                flow.dispatch(s.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_SSL_HANDSHAKE:
                                flow.dispatch(s.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, prefix + " " + result.toString()));
                                break;
                            default:
                                flow.dispatch(s.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, prefix + " " + result.toString()));
                        }
                    }
                }
            });
            // This is returned before the listener fires; the flow learns the outcome only through
            // dispatch.
            return s.setUnsuccessful(ErrorType.NO_ERROR, null);
        }
        return s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }

}
