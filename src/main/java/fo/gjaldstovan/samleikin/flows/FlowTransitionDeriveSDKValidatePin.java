/*
 * Verifies the entered PIN with the personal SDK and feeds the outcome back into the derive flow
 * asynchronously. actionIn checks for a PIN and the SDK_VALIDATE_PIN state, starts verifyPin, and
 * returns at once with the state marked NO_ERROR. The callback later calls flow.dispatch with the
 * captured state, either unchanged on success or carrying an error mapped from the SDK result code
 * or from the thrown exception. isSuccess then requires a non-blank PIN and NO_ERROR on the
 * dispatched state.
 */
package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;
import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.VerifyPinResult;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;

import java.net.UnknownHostException;

public class FlowTransitionDeriveSDKValidatePin extends FlowTransition<DeriveFlowState> {

    DeriveFlow flow;

    FlowTransitionDeriveSDKValidatePin(DeriveFlow flow, FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
        this.flow = flow;
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState state) {

        // Only null is rejected here; a blank PIN still reaches the SDK and is caught later by
        // isSuccess.
        if (state.pin != null && state.getStateType() == DeriveFlow.DeriveFlowStateType.SDK_VALIDATE_PIN) {

            // The anonymous callback captures the outer state. Inside it,
            // FlowTransitionDeriveSDKValidatePin.this is used because a bare getClass() would name
            // the anonymous class instead.
            getPersonalSDKManager().verifyPin(state.pin, new Callback<VerifyPinResult, Void>() {
                @Override
                public Void call(VerifyPinResult result) {

                    if (result.isSuccessful()) {

                        // On success, the state captured when actionIn ran is dispatched with no
                        // change.
                        flow.dispatch(state);

                    } else {

                        // Map the SDK's result codes to flow errors
                        switch (result.getResultCode()) {

                            case ResultCode.ERROR_PROFILE_LOCKED:

                                flow.dispatch(
                                        state.setUnsuccessful(
                                                ErrorType.ERROR_PROFILE_LOCKED,
                                                FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + result.toString()
                                        )
                                );

                                break;
                            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:

                                flow.dispatch(
                                        state.setUnsuccessful(
                                                ErrorType.ERROR_COMMUNICATION_WITH_SERVER,
                                                FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + result.toString()
                                        )
                                );

                                break;

                            case ResultCode.ERROR_PROFILE_DELETED:

                                flow.dispatch(
                                        state.setUnsuccessful(
                                                ErrorType.ERROR_PROFILE_DELETED,
                                                FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + result.toString()
                                        )
                                );

                                break;

                            // An SSL handshake failure is reported as a bad server response, not
                            // as a communication error.
                            case ResultCode.ERROR_SSL_HANDSHAKE:

                                flow.dispatch(
                                        state.setUnsuccessful(
                                                ErrorType.ERROR_BAD_SERVER_RESPONSE,
                                                FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + result.toString()
                                        )
                                );

                                break;
                            // The message in each case joins this class's simple name and the
                            // result's toString().
                            case ResultCode.ERROR_INVALID_PIN:

                                flow.dispatch(
                                        state.setUnsuccessful(
                                                ErrorType.ERROR_WRONG_PIN,
                                                FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + result.toString()
                                        )
                                );

                                break;

                            // Any result code not listed above is also reported as
                            // ERROR_WRONG_PIN.
                            default:

                                flow.dispatch(
                                        state.setUnsuccessful(
                                                ErrorType.ERROR_WRONG_PIN,
                                                FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + result.toString()
                                        )
                                );
                        }
                    }

                    // The callback's Void result is not used.
                    return null;
                }

                @Override
                public void failure(Throwable t) {

                    // An UnknownHostException, which is raised when a host name cannot be
                    // resolved, counts as a communication error. Any other throwable becomes a bad
                    // server response, with its message appended to the class name.
                    if (t instanceof UnknownHostException) {

                        flow.dispatch(
                                state.setUnsuccessful(
                                        ErrorType.ERROR_COMMUNICATION_WITH_SERVER,
                                        FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + t.getMessage()
                                )
                        );

                    } else {

                        flow.dispatch(
                                state.setUnsuccessful(
                                        ErrorType.ERROR_BAD_SERVER_RESPONSE,
                                        FlowTransitionDeriveSDKValidatePin.this.getClass().getSimpleName() + " " + t.getMessage()
                                )
                        );
                    }

                }
            });

            // Returned before the SDK answers, marked NO_ERROR with no message; the real outcome
            // arrives later through flow.dispatch from one of the callbacks.
            return state.setUnsuccessful(ErrorType.NO_ERROR, null);

        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

    @Override
    boolean isSuccess(DeriveFlowState state) {
        // Strings.isEmptyOrWhitespace is true for null, empty and all-space strings, so a PIN of "
        // " fails here even though actionIn only rejected null.
        return !Strings.isEmptyOrWhitespace(state.pin) && state.getErrorType() == ErrorType.NO_ERROR;
    }


}
