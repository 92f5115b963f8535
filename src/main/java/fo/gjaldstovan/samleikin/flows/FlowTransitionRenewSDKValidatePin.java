/*
 * Verifies the current PIN through the SDK manager in the renew flow's SDK_VALIDATE_PIN state.
 * verifyPin reports back through a Callback with two paths. call receives a VerifyPinResult and
 * dispatches either the unchanged state or the state marked with a mapped error. failure
 * dispatches ERROR_UNKNOWN with the throwable's message. The method returns a NO_ERROR marker
 * without waiting.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.VerifyPinResult;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.model.Callback;

public class FlowTransitionRenewSDKValidatePin extends FlowTransition<RenewFlowState> {

    private RenewFlow flow;

    FlowTransitionRenewSDKValidatePin(RenewFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    RenewFlowState actionIn(final RenewFlowState stateIn) {

        // Only the state type is checked here; the PIN is passed to verifyPin as it stands.
        if (stateIn.getStateType() != RenewFlow.RenewFlowStateType.SDK_VALIDATE_PIN) {
            return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
        }

        PersonalSDKManager mgr = this.getPersonalSDKManager();

        mgr.verifyPin(stateIn.pin, new Callback<VerifyPinResult, Void>() {

            @Override public Void call(VerifyPinResult result) {
                if (result.isSuccessful()) {

                    flow.dispatch(stateIn);

                } else {

                    int resultCode = result.getResultCode();
                    // Each code keeps its matching ErrorType except ERROR_SSL_HANDSHAKE, which
                    // becomes ERROR_BAD_SERVER_RESPONSE. Messages are null here, unlike the other
                    // steps, which attach the result text.
                    switch (resultCode) {
                        case ResultCode.ERROR_INVALID_PIN:
                            flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, null));
                            break;
                        case ResultCode.ERROR_SSL_HANDSHAKE:
                            flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, null));
                            break;
                        case ResultCode.ERROR_PROFILE_LOCKED:
                            flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, null));
                            break;
                        case ResultCode.ERROR_PROFILE_DELETED:
                            flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, null));
                            break;
                        case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                            flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, null));
                            break;

                        default:
                            // might as well assume wrong pin as last resort
                            flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, null));
                            break;
                    }

                }

                // The callback's result type is Void, so call returns null on every path.
                return null;
            }

            @Override public void failure(Throwable t) {
                // A thrown failure, as opposed to an unsuccessful result, carries the exception's
                // message as the error text.
                flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_UNKNOWN, t.getMessage()));
            }
        });

        return stateIn.setUnsuccessful(ErrorType.NO_ERROR, null);
    }
}
