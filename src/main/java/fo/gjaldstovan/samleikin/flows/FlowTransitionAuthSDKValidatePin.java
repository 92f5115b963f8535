/*
 * Verifies the PIN held in the state against the Personal SDK profile, and only in
 * SDK_VALIDATE_PIN. Verification is asynchronous: actionIn returns at once, and the callback later
 * dispatches the state to the flow. On success the state is dispatched unchanged; otherwise it is
 * marked unsuccessful with an error type mapped from the result code. Unlike the accept and fetch
 * steps, failures here go through setUnsuccessful rather than setError.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.VerifyPinResult;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;

public class FlowTransitionAuthSDKValidatePin extends FlowTransition<AuthFlowState> {

  private AuthFlow flow;

  FlowTransitionAuthSDKValidatePin(AuthFlow flow,
                                   FlowStateType fromStateType,
                                   FlowStateType toStateType) {
    super(fromStateType, toStateType);
    this.flow = flow;
  }

  @Override
  AuthFlowState actionIn(final AuthFlowState stateIn) {
    if (stateIn.getStateType() != AuthFlow.AuthFlowStateType.SDK_VALIDATE_PIN) {
      return stateIn.setError(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
              this.getClass().getSimpleName() + " received invalid arguments");
    }

    // call handles a result the SDK reported, while failure handles a thrown error, which is
    // dispatched as ERROR_UNKNOWN with the throwable's message.
    getPersonalSDKManager().verifyPin(stateIn.pin, new Callback<VerifyPinResult, Void>() {
      @Override
      public Void call(VerifyPinResult result) {
        if(result.isSuccessful()) {
          flow.dispatch(stateIn);
        } else {
          // result codes reported by the Personal SDK
          switch(result.getResultCode()) {
            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
              flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, null));
              break;
            case ResultCode.ERROR_PROFILE_LOCKED:
              flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, null));
              break;
            case ResultCode.ERROR_INVALID_PIN:
              flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, null));
              break;
            case ResultCode.ERROR_SSL_HANDSHAKE:
              flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, null));
              break;
            case ResultCode.ERROR_PROFILE_DELETED:
              flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, null));
              break;
            default:
              flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_WRONG_PIN, null));
              break;
          }
        }

        return null;
      }

      @Override
      public void failure(Throwable t) {
        flow.dispatch(stateIn.setUnsuccessful(ErrorType.ERROR_UNKNOWN, t.getMessage()));
      }
    });

    // Returned before verification finishes; it goes through setUnsuccessful but carries NO_ERROR,
    // and the actual verdict arrives through dispatch.
    return stateIn.setUnsuccessful(ErrorType.NO_ERROR, null);
  }
}
