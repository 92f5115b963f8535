/*
 * Change-PIN step that only guards the state type: input not in CHECK_VERSION is marked
 * unsuccessful with an illegal-transition error, and all other input passes on unchanged.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionChangeCheckVersion extends FlowTransition<ChangePinFlowState> {

  FlowTransitionChangeCheckVersion(FlowStateType fromStateType,
                                   FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  ChangePinFlowState actionIn(ChangePinFlowState stateIn) {
    if(stateIn.getStateType() != ChangePinFlow.ChangePinFlowStateType.CHECK_VERSION) {
      return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
              this.getClass().getSimpleName() + " received invalid arguments");
    }
    return stateIn;
  }


}
