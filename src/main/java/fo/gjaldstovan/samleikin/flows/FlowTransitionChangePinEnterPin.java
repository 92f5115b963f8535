/*
 * Change-PIN step where the current PIN is entered. actionIn only checks that the state is
 * ENTER_PIN, and isSuccess looks at oldPin.
 */
package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionChangePinEnterPin extends FlowTransition<ChangePinFlowState> {

  FlowTransitionChangePinEnterPin(FlowStateType fromStateType,
                                  FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  ChangePinFlowState actionIn(ChangePinFlowState stateIn) {
    if(stateIn.getStateType() != ChangePinFlow.ChangePinFlowStateType.ENTER_PIN) {
      return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
              this.getClass().getSimpleName() + " received invalid arguments");
    }
    return stateIn;
  }

  /**
   * Only requires oldPin to be non-blank; unlike the new-PIN step, it ignores the state's error
   * type.
   */
  @Override
  boolean isSuccess(ChangePinFlowState stateIn) {
    return !Strings.isEmptyOrWhitespace(stateIn.oldPin);
  }
}
