/*
 * Rejects an authentication request through the Personal SDK. The state must carry a requestId and
 * be in SDK_REJECT; otherwise an illegal-transition error is returned. The reject call is
 * asynchronous, so a NO_ERROR state is returned at once and the outcome is dispatched to the flow
 * from the listener. On success, a proof-of-possession request first has other profiles cleared
 * before the state is dispatched. A failed reject maps the SDK result code to a flow error.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.RejectRequestResult;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;

public class FlowTransitionAuthSDKReject extends FlowTransition<AuthFlowState> {
  /**
   * Flow that receives the outcome dispatched from the reject listener and from the
   * profile-clearing callback.
   */
  AuthFlow flow;
  FlowTransitionAuthSDKReject(AuthFlow flow,
                              FlowStateType fromStateType,
                              FlowStateType toStateType) {
    super(fromStateType, toStateType);
    this.flow = flow;
  }

  @Override
  AuthFlowState actionIn(AuthFlowState stateIn) {
    return actionSDKReject(stateIn);
  }

  private AuthFlowState actionSDKReject(final AuthFlowState state) {

    if (state.requestId == null ||
            state.getStateType() != AuthFlow.AuthFlowStateType.SDK_REJECT) {
      return state.setError(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
              this.getClass().getSimpleName() + " received invalid arguments");
    }

    // Only the requestId is needed to reject, so unlike the accept step no PIN or fetched request
    // is required.
    getPersonalSDKManager().rejectRequest(state.requestId, new OnCompleteListener<RejectRequestResult>() {
      @Override
      public void onComplete(RejectRequestResult result) {

        if(result.isSuccessful()) {
          // For proof-of-possession requests, other profiles are cleared first. The state is
          // dispatched only from that clearing's callbacks.
          if(state.isProofOfPossession) {
            getPersonalSDKManager().clearOtherProfiles("", new Callback<Boolean, Void>() {
              @Override
              public Void call(Boolean result) {
                flow.dispatch(state);
                return null;
              }

              @Override
              public void failure(Throwable t) {
                // Reached only after the reject itself succeeded, yet a failure to clear profiles
                // is still dispatched as ERROR_UNKNOWN with the throwable's text.
                flow.dispatch(state.setError(ErrorType.ERROR_UNKNOWN,
                        FlowTransitionAuthSDKReject.this.getClass().getSimpleName() + " " + t));
              }
            });
          } else {
            // Requests that are not proof-of-possession are dispatched as soon as the reject
            // succeeds.
            flow.dispatch(state);
          }
        } else {
          // result codes reported by the Personal SDK
          switch (result.getResultCode()) {
            case ResultCode.ERROR_PROFILE_DELETED:
              flow.dispatch(state.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                      FlowTransitionAuthSDKReject.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            case ResultCode.ERROR_MESSAGE_NOT_FOUND:
              flow.dispatch(state.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                      FlowTransitionAuthSDKReject.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
              flow.dispatch(state.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                      FlowTransitionAuthSDKReject.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            case ResultCode.ERROR_SSL_HANDSHAKE:
              flow.dispatch(state.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                      FlowTransitionAuthSDKReject.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            default:
              flow.dispatch(state.setError(ErrorType.ERROR_UNKNOWN,
                      FlowTransitionAuthSDKReject.this.getClass().getSimpleName() + " " + result.toString()));
              break;
          }
        }

      }
    });
    // Returned while the reject is still pending; the real outcome reaches the flow only through
    // dispatch.
    return state.setError(ErrorType.NO_ERROR, null);
  }
}
