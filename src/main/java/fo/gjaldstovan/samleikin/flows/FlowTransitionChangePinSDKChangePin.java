/*
 * Asks the personal SDK manager to replace the old PIN with the new one, and feeds the outcome
 * back into the change-PIN flow asynchronously. actionIn only starts the SDK call and returns the
 * state marked NO_ERROR. The callback later dispatches that same state object to the flow. It is
 * left unchanged on success, or marked with an error type mapped from the SDK result code or from
 * a thrown failure. A state that lacks either PIN, or is not at the SDK change-PIN step, gets an
 * illegal-transition error and no SDK call is made.
 */
package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;
import com.syralix.personal.sdk.android.ChangePinResult;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;

public class FlowTransitionChangePinSDKChangePin extends FlowTransition<ChangePinFlowState> {
    /**
     * The flow that receives the state once the SDK call completes; the constructor sets it.
     */
    ChangePinFlow flow;

    FlowTransitionChangePinSDKChangePin(ChangePinFlow flow, FlowStateType from, FlowStateType to){
        super(from, to);
        this.flow = flow;
    }

    @Override
    ChangePinFlowState actionIn(final ChangePinFlowState s) {
        if (s.oldPin != null && s.newPin != null && s.getStateType() == ChangePinFlow.ChangePinFlowStateType.SDK_CHANGE_PIN) {
            getPersonalSDKManager().changePin(s.oldPin, s.newPin, new Callback<ChangePinResult, Void>() {
                @Override
                public Void call(ChangePinResult r) {
                    // rc is only read after an unsuccessful result, because success returns early,
                    // so the initial 0 never reaches the switch.
                    int rc = 0;
                    if (r.isSuccessful()) {
                        flow.dispatch(s);
                        return null;
                    } else {
                        rc = r.getResultCode();
                    }

                    // Each listed SDK code maps to a matching app error type. For example,
                    // ERROR_PIN_REUSE_NOT_ALLOWED becomes ERROR_NEW_PIN_MUST_NOT_MATCH_OLD_PIN and
                    // ERROR_SSL_HANDSHAKE becomes ERROR_BAD_SERVER_RESPONSE. Any unlisted code
                    // becomes ERROR_UNKNOWN.
                    switch (rc) {
                        case ResultCode.ERROR_INVALID_PIN:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, "invalid Pin"));
                            break;
                        case ResultCode.ERROR_BAD_PIN_FORMAT:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_INVALID_PIN_FORMAT, "bad pin format"));
                            break;
                        case ResultCode.ERROR_PROFILE_LOCKED:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, "profile locked"));
                            break;
                        case ResultCode.ERROR_PROFILE_DELETED:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, "profile deleted"));
                            break;
                        case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, "error communication with server"));
                            break;
                        case ResultCode.ERROR_PIN_REUSE_NOT_ALLOWED:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_NEW_PIN_MUST_NOT_MATCH_OLD_PIN, "pin reuse not allowed"));
                            break;
                        case ResultCode.ERROR_SSL_HANDSHAKE:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, "ssl handshake error"));
                            break;
                        default:
                            flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_UNKNOWN, "error unknown"));
                            break;
                    }
                    return null;
                }

                @Override
                public void failure(Throwable e) {
                    // Every thrown failure, network or not, is reported as ERROR_UNKNOWN with the
                    // throwable's own message as text.
                    flow.dispatch((ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_UNKNOWN, e.getMessage()));
                }
            });
            // This is returned synchronously while the SDK call may still be outstanding; the flow
            // gets the real outcome only through dispatch in the callback.
            return (ChangePinFlowState) s.setUnsuccessful(ErrorType.NO_ERROR, null);
        }
        return (ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }

    @Override
    boolean isSuccess(ChangePinFlowState s) {
        // Success here depends only on the old PIN holding at least one non-whitespace character;
        // the state's error type is not checked.
        return !Strings.isEmptyOrWhitespace(s.oldPin);
    }
}
