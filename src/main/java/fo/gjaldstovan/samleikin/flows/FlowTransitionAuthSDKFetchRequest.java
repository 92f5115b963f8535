/*
 * Fetches the request to be authenticated from the Personal SDK, using the requestId held in the
 * state. The input must carry a requestId and be in SDK_FETCH_REQUEST; otherwise an
 * illegal-transition error is returned. The fetch is asynchronous, so the method returns a
 * NO_ERROR state at once. The listener later dispatches the state to the flow, either with the
 * fetched request stored or with an error mapped from the SDK result code.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.GetRequestResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionAuthSDKFetchRequest extends FlowTransition<AuthFlowState> {

  /**
   * Flow that the listener dispatches the fetch outcome to, since the outcome is not known when
   * actionIn returns.
   */
  AuthFlow flow;

  FlowTransitionAuthSDKFetchRequest(AuthFlow flow,
                                    FlowStateType fromStateType,
                                    FlowStateType toStateType) {
    super(fromStateType, toStateType);
    this.flow = flow;
  }

  @Override
  AuthFlowState actionIn(AuthFlowState stateIn) {
    return actionSDKFetchRequest(stateIn);
  }

  private AuthFlowState actionSDKFetchRequest(final AuthFlowState stateIn) {
    // we need requestId to fetch request
    if (stateIn.requestId == null ||
            stateIn.getStateType() != AuthFlow.AuthFlowStateType.SDK_FETCH_REQUEST) {
      return stateIn.setError(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
          this.getClass().getSimpleName() + " received invalid arguments");
    }

    PersonalSDKManager sdkManager = getPersonalSDKManager();
    // The listener fires after this method has returned, so the caller sees only the NO_ERROR
    // state returned below.
    sdkManager.getRequest(stateIn.requestId, new OnCompleteListener<GetRequestResult>() {
      @Override
      public void onComplete(GetRequestResult result) {
        if (result.isSuccessful()) {
          // The fetched request is cast to RequestAuthOrSign and stored in the state. The accept
          // step refuses to run while state.request is null.
          flow.dispatch(stateIn.setRequest((RequestAuthOrSign) result.getRequest()));
        } else {
          // result codes reported by the Personal SDK
          switch (result.getResultCode()) {
            case ResultCode.ERROR_PROFILE_DELETED:
              flow.dispatch(stateIn.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                  FlowTransitionAuthSDKFetchRequest.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            case ResultCode.ERROR_MESSAGE_NOT_FOUND:
              flow.dispatch(stateIn.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                  FlowTransitionAuthSDKFetchRequest.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
              flow.dispatch(stateIn.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                  FlowTransitionAuthSDKFetchRequest.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            case ResultCode.ERROR_NO_MATCHING_KEYS:
              flow.dispatch(stateIn.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                  FlowTransitionAuthSDKFetchRequest.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            case ResultCode.ERROR_SSL_HANDSHAKE:
              flow.dispatch(stateIn.setError(ErrorType.ERROR_BAD_SERVER_RESPONSE,
                  FlowTransitionAuthSDKFetchRequest.this.getClass().getSimpleName() + " " + result.toString()));
              break;
            default:
              flow.dispatch(stateIn.setError(ErrorType.ERROR_UNKNOWN,
                  FlowTransitionAuthSDKFetchRequest.this.getClass().getSimpleName() + " " + result.toString()));
              break;
          }
        }
      }
    });

    // Returned while the fetch is still pending; the fetched request or an error arrives only
    // through dispatch.
    return stateIn.setError(ErrorType.NO_ERROR, null);
  }
}
