/*
 * Runs the renew flow's provisioning step as two chained asynchronous calls. The TS manager's
 * provision call runs first with the state's session id and provision token, and the SDK's
 * handleRequest then runs on the URL that call returns. actionIn checks the state, starts the
 * chain and returns at once, so the real outcome reaches the flow later through flow.dispatch. A
 * successful PROV request yields a profile id, which is stored with setNewProfileId. Any failure
 * along the chain is dispatched as an unsuccessful state with a mapped error type.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.model.RequestProv;
import com.syralix.personal.sdk.android.model.RequestType;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionRenewTSProvision extends FlowTransition<RenewFlowState> {
    /**
     * Receives the states built in the callbacks; actionIn's return value cannot carry them
     * because they arrive after it has returned.
     */
    RenewFlow flow;

    FlowTransitionRenewTSProvision(RenewFlow flow, FlowStateType success, FlowStateType failure) {
        super(success, failure);
        this.flow = flow;
    }

    @Override
    RenewFlowState actionIn(final RenewFlowState state) {
        return actionSDKFetchMessage(state);
    }

    @Override
    public boolean isSuccess(RenewFlowState state) {
        // StringUtils.isEmpty is true for both null and "", so a missing or empty profile id
        // counts as failure.
        return !StringUtils.isEmpty(state.newProfileId);
    }


    private RenewFlowState actionSDKFetchMessage(final RenewFlowState state) {
        // Both values are needed by the provision call and the state must be SDK_FETCH_MESSAGE;
        // otherwise no request is made and the illegal-transition error is returned directly.
        if (state.sessionId == null || state.provisionToken == null ||
                state.getStateType() != RenewFlow.RenewFlowStateType.SDK_FETCH_MESSAGE) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
                    this.getClass().getSimpleName() + " received invalid arguments");
        }

        getTSManager().provision(state.sessionId, state.provisionToken, new Callback<ProvisionSession, Void>() {
            @Override
            public Void call(ProvisionSession result) {
                // The inner result parameter shadows the ProvisionSession; only the session's URL
                // is handed to the SDK, which reports back through onComplete.
                getPersonalSDKManager().handleRequest(result.getUrl(), new OnCompleteListener<GetRequestResult>() {
                    @Override
                    public void onComplete(GetRequestResult result) {
                        // A result takes the error branch when the SDK reports failure or when the
                        // request is not of type PROV; there the result code picks the error type,
                        // falling to ERROR_UNKNOWN for any code not listed below.
                        if (!result.isSuccessful() || !RequestType.PROV.equals(result.getRequest().getType())) {
                            Log.e("ProvisionTSProvision", "resultCode = " + result.getRequest());
                            // SDK result codes mapped to the flow's error types
                            switch (result.getResultCode()) {
                                case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER,
                                            FlowTransitionRenewTSProvision.this.getClass().getSimpleName() +
                                                    " " + result.toString()));
                                    break;
                                // These four codes all map to the same ERROR_BAD_SERVER_RESPONSE.
                                case ResultCode.ERROR_PROFILE_DELETED:
                                case ResultCode.ERROR_NO_MATCHING_KEYS:
                                case ResultCode.ERROR_SSL_HANDSHAKE:
                                case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                                            FlowTransitionRenewTSProvision.this.getClass().getSimpleName() +
                                                    " " + result.toString()));
                                    break;
                                default:
                                    flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN,
                                            FlowTransitionRenewTSProvision.this.getClass().getSimpleName() +
                                                    " " + result.toString()));
                                    break;
                            }
                        } else {
                            // The cast relies on the type check above having confirmed a PROV
                            // request.
                            final String profileId = getPersonalSDKManager().getProfileIdFromRequestProv((RequestProv) result.getRequest());
                            flow.dispatch(state.setNewProfileId(profileId));
                        }
                    }
                });
                // Callback's Void return type needs an explicit null; the outcome travels through
                // dispatch, not this value.
                return null;
            }


            @Override
            public void failure(Throwable exception) {
                // A failure of the provision call itself skips the SDK step entirely; getErrorType
                // chooses the error from the exception and state.
                flow.dispatch(state.setUnsuccessful(getErrorType(exception, state),
                        logPrefix + " " + exception.getMessage()));
            }
        });

        // Returned before either callback fires: it only sets NO_ERROR with a null message while
        // the request runs.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }
}
