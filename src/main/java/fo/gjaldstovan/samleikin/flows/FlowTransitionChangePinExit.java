/*
 * Change-PIN step for leaving the flow: input not in EXIT is marked unsuccessful with an
 * illegal-transition error, and all other input passes on unchanged.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionChangePinExit extends FlowTransition<ChangePinFlowState> {

  FlowTransitionChangePinExit(FlowStateType fromStateType,
                              FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  ChangePinFlowState actionIn(ChangePinFlowState stateIn) {
    if(stateIn.getStateType() != ChangePinFlow.ChangePinFlowStateType.EXIT) {
      return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
              this.getClass().getSimpleName() + " received invalid arguments");
    }
    return stateIn;
  }


}
