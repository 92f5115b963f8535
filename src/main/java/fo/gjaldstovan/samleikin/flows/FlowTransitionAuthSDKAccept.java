/*
 * Carries out the accept step of the authentication flow through the Personal SDK. actionSDKAccept
 * first requires an accepted state that holds a PIN and a request and is in SDK_ACCEPT; otherwise
 * it returns an illegal-transition error. It then looks up the p-id and key id for the request and
 * starts an asynchronous accept call, returning a NO_ERROR state straight away. The real outcome
 * arrives later in the listener, which hands the state back to the flow through dispatch, either
 * unchanged on success or with an error type mapped from the SDK result code.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.AcceptRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionAuthSDKAccept extends FlowTransition<AuthFlowState> {

  /**
   * Flow that receives the outcome of the asynchronous accept; it is set once by the constructor
   * and used only from the listener.
   */
  AuthFlow flow;

  FlowTransitionAuthSDKAccept(AuthFlow flow,
                              FlowStateType fromStateType,
                              FlowStateType toStateType) {
    super(fromStateType, toStateType);
    this.flow = flow;
  }

  @Override
  AuthFlowState actionIn(AuthFlowState stateIn) {
    return actionSDKAccept(stateIn);
  }

  private AuthFlowState actionSDKAccept(final AuthFlowState state) {

    if(!state.accepted ||
            state.pin == null ||
            state.request == null ||
            state.getStateType() != AuthFlow.AuthFlowStateType.SDK_ACCEPT) {
      return state.setError(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
          this.getClass().getSimpleName() + " received invalid arguments");
    }

    PersonalSDKManager sdkManager = getPersonalSDKManager();
    // This check must come before the p-id and key id lookups, because both are read from the
    // request and only make sense when matching keys exist.
    if(!sdkManager.hasKeys(state.request)) {
      return state.setError(ErrorType.ERROR_UNKNOWN, "No matching keys");
    }

    String pId = sdkManager.getPIdFromRequest(state.request);
    String keyId = sdkManager.getKeyIdFromRequest(state.request);

    // The listener runs after actionSDKAccept has returned, so the caller never sees the accept
    // result in the return value; it reaches the flow only through dispatch.
    sdkManager.acceptRequest(state.request.getId(),
        pId,
        keyId,
        state.pin,
    new OnCompleteListener<AcceptRequestResult>() {
      @Override
      public void onComplete(AcceptRequestResult result) {

        if(result.isSuccessful()) {
          flow.dispatch(state);
        } else {
          // result codes reported by the Personal SDK
          switch (result.getResultCode()) {
            case ResultCode.ERROR_INVALID_PIN:
              flow.dispatch(
                  state.setError(ErrorType.ERROR_WRONG_PIN,
                      FlowTransitionAuthSDKAccept.this.getClass().getSimpleName() + " could not provision"));
              break;
            case ResultCode.ERROR_PROFILE_LOCKED:
              flow.dispatch(
                  state.setError(ErrorType.ERROR_PROFILE_LOCKED,
                      FlowTransitionAuthSDKAccept.this.getClass().getSimpleName() + " could not provision"));
              break;
            case ResultCode.ERROR_PROFILE_DELETED:
              flow.dispatch(
                  state.setError(ErrorType.ERROR_PROFILE_DELETED,
                      FlowTransitionAuthSDKAccept.this.getClass().getSimpleName() + " could not provision"));
              break;
            case ResultCode.ERROR_MESSAGE_NOT_FOUND:
              flow.dispatch(state.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                  FlowTransitionAuthSDKAccept.this.getClass().getSimpleName() + " could not provision"));
              break;
            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
              flow.dispatch(
                  state.setError(ErrorType.ERROR_COMMUNICATION_WITH_SERVER,
                      FlowTransitionAuthSDKAccept.this.getClass().getSimpleName() + " could not provision"));
              break;
            case ResultCode.ERROR_SSL_HANDSHAKE:
              flow.dispatch(
                  state.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                      FlowTransitionAuthSDKAccept.this.getClass().getSimpleName() + " could not provision"));
              break;
            default:
              flow.dispatch(
                  state.setError(ErrorType.ERROR_WRONG_PIN,
                      FlowTransitionAuthSDKAccept.this.getClass().getSimpleName() + " could not provision"));
              break;
          }
        }

      }
    });

    // Returned while the accept call is still pending, so NO_ERROR here only means the call was
    // started.
    return state.setError(ErrorType.NO_ERROR, null);
  }
}
