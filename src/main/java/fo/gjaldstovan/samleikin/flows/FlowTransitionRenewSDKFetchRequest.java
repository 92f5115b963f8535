/*
 * Fetches the request named by requestId from the SDK manager as the renew flow's fetch step. The
 * call is asynchronous: the method returns a NO_ERROR marker at once, and the listener later
 * dispatches either the state with the fetched request attached or the state marked with an error.
 * Every listed failure code maps to ERROR_BAD_SERVER_RESPONSE, and any other code maps to
 * ERROR_UNKNOWN.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionRenewSDKFetchRequest extends FlowTransition<RenewFlowState> {

    /**
     * Flow that receives the fetched request or the error through dispatch.
     */
    RenewFlow flow;

    FlowTransitionRenewSDKFetchRequest(RenewFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    RenewFlowState actionIn(RenewFlowState stateIn) {
        return actionSDKFetchRequest(stateIn);
    }

    private RenewFlowState actionSDKFetchRequest(final RenewFlowState state) {

        // This step needs a requestId and state SDK_FETCH_REQUEST; otherwise it fails
        // synchronously without contacting the SDK.
        if (state.requestId == null || state.getStateType() != RenewFlow.RenewFlowStateType.SDK_FETCH_REQUEST) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName()+" received invalid arguments");
        }

        PersonalSDKManager mgr = getPersonalSDKManager();

        mgr.getRequest(state.requestId, new OnCompleteListener<GetRequestResult>() {
            @Override

            public void onComplete(GetRequestResult result) {

                if (result.isSuccessful()) {
                    // The result's request is cast to RequestAuthOrSign and stored with
                    // setRequest; the accept step requires state.request to be non-null.
                    flow.dispatch(state.setRequest((RequestAuthOrSign)result.getRequest()));
                } else {
                    int code = result.getResultCode();
                    // Here even ERROR_PROFILE_DELETED, ERROR_COMMUNICATION_WITH_SERVER and
                    // ERROR_NO_MATCHING_KEYS are reported as ERROR_BAD_SERVER_RESPONSE. The accept
                    // and PIN steps keep distinct error types for the first two.
                    switch (code) {
                        case ResultCode.ERROR_PROFILE_DELETED:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKFetchRequest.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKFetchRequest.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKFetchRequest.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_NO_MATCHING_KEYS:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKFetchRequest.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_SSL_HANDSHAKE:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKFetchRequest.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        default:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, FlowTransitionRenewSDKFetchRequest.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                    }

                }

            }
        });

        // Returned while the fetch is pending; the outcome arrives only through flow.dispatch from
        // the listener.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

}
