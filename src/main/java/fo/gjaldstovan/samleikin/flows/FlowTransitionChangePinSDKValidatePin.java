/*
 * Verifies the current PIN with the personal SDK manager before a PIN change and reports the
 * result to the change-PIN flow asynchronously. actionIn starts verification and returns the state
 * with NO_ERROR at once. The callback then dispatches that same state, unchanged on success, or
 * marked with an error mapped from the result code or the thrown failure. Error texts are this
 * class's simple name, a space, then the result's or throwable's text. A null old PIN, or a state
 * not at the SDK validate-PIN step, gives an illegal-transition error without calling the SDK.
 */
package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;
import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.VerifyPinResult;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;

import java.net.UnknownHostException;

public class FlowTransitionChangePinSDKValidatePin extends FlowTransition<ChangePinFlowState> {
    /**
     * The flow that receives the state after verification completes; the constructor sets it.
     */
    ChangePinFlow flow;

    FlowTransitionChangePinSDKValidatePin(ChangePinFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    ChangePinFlowState actionIn(final ChangePinFlowState s) {
        if (s.oldPin != null && s.getStateType() == ChangePinFlow.ChangePinFlowStateType.SDK_VALIDATE_PIN) {
            getPersonalSDKManager().verifyPin(s.oldPin, new Callback<VerifyPinResult, Void>() {
                @Override
                public Void call(VerifyPinResult result) {
                    if (result.isSuccessful()){
                        flow.dispatch(s);
                    } else {
                        // The qualified this names the enclosing transition; a plain getClass()
                        // here would give the anonymous callback's class name instead.
                        String prefix = FlowTransitionChangePinSDKValidatePin.this.getClass().getSimpleName();
                        // The listed codes map to matching error types, and ERROR_SSL_HANDSHAKE
                        // becomes ERROR_BAD_SERVER_RESPONSE. Any unlisted code falls back to
                        // ERROR_WRONG_PIN, not to an unknown error.
                        switch (result.getResultCode()){
                            case ResultCode.ERROR_INVALID_PIN:
                                flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_PROFILE_LOCKED:
                                flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_PROFILE_DELETED:
                                flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                                flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, prefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_SSL_HANDSHAKE:
                                flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, prefix + " " + result.toString()));
                                break;
                            default:
                                flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, prefix + " " + result.toString()));
                        }
                    }

                    return null;
                }

                @Override
                public void failure(Throwable throwable) {
                    String prefix = FlowTransitionChangePinSDKValidatePin.this.getClass().getSimpleName();
                    // UnknownHostException, thrown when a host name cannot be resolved, counts as
                    // a communication error; every other throwable counts as a bad server
                    // response.
                    if (throwable instanceof UnknownHostException) {
                        flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, prefix + " " + throwable.getMessage()));
                    } else {
                        flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, prefix + " " + throwable.getMessage()));
                    }
                }
            });
            // This is returned before the callback runs; the real outcome reaches the flow only
            // through dispatch.
            return (ChangePinFlowState) s.setUnsuccessful(ErrorType.NO_ERROR, null);
        }

        return (ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }

    @Override
    boolean isSuccess(ChangePinFlowState s) {
        // Both checks must pass, so a state dispatched with ERROR_WRONG_PIN fails here even though
        // its old PIN is non-blank.
        return !Strings.isEmptyOrWhitespace(s.oldPin) && s.getErrorType() == ErrorType.NO_ERROR;
    }
}
