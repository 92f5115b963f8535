/*
 * Change-PIN step where the new PIN is entered. actionIn only checks that the state is
 * ENTER_NEW_PIN, and isSuccess decides whether the entered value counts.
 */
package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionChangePinEnterNewPin extends FlowTransition<ChangePinFlowState> {

  FlowTransitionChangePinEnterNewPin(FlowStateType fromStateType,
                                     FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  ChangePinFlowState actionIn(ChangePinFlowState stateIn) {
    if(stateIn.getStateType() != ChangePinFlow.ChangePinFlowStateType.ENTER_NEW_PIN) {
      return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
              this.getClass().getSimpleName() + " received invalid arguments");
    }
    return stateIn;
  }

  /**
   * isSuccess is true only when newPin holds a non-whitespace character and no error is set, so a
   * blank entry or an earlier error both give false.
   */
  @Override
  boolean isSuccess(ChangePinFlowState stateIn) {
    return !Strings.isEmptyOrWhitespace(stateIn.newPin) && stateIn.getErrorType() == ErrorType.NO_ERROR;
  }
}
