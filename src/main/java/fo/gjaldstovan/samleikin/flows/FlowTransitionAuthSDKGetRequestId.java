/*
 * Pass-through step of the authentication flow: actionIn returns the state unchanged and checks
 * nothing.
 */
package fo.gjaldstovan.samleikin.flows;

public class FlowTransitionAuthSDKGetRequestId extends FlowTransition<AuthFlowState> {

  FlowTransitionAuthSDKGetRequestId(FlowStateType fromStateType, FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  AuthFlowState actionIn(AuthFlowState stateIn) {
    return stateIn;
  }



}
