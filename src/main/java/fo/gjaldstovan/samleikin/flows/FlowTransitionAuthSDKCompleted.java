/*
 * Final step of the authentication flow: actionIn returns the state unchanged and does not check
 * its type.
 */
package fo.gjaldstovan.samleikin.flows;

public class FlowTransitionAuthSDKCompleted extends FlowTransition<AuthFlowState> {

  FlowTransitionAuthSDKCompleted(FlowStateType fromStateType,
                                FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  AuthFlowState actionIn(AuthFlowState stateIn) {
    return stateIn;
  }



}
