/*
 * Change-PIN step where the new PIN is typed a second time to confirm it. actionIn requires a
 * newPin and the ENTER_VALIDATE_PIN state. actionOut marks a mismatch between the two entries with
 * ERROR_INVALID_PIN_VALIDATE. isSuccess is true only for a non-blank newPin that equals
 * validateNewPin.
 */
package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionChangePinEnterValidatePin extends FlowTransition<ChangePinFlowState> {

  FlowTransitionChangePinEnterValidatePin(FlowStateType fromStateType,
                                          FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  ChangePinFlowState actionIn(ChangePinFlowState stateIn) {
    if(stateIn.newPin == null ||
            stateIn.getStateType() != ChangePinFlow.ChangePinFlowStateType.ENTER_VALIDATE_PIN) {
      return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
              this.getClass().getSimpleName() + " received invalid arguments");
    }
    return stateIn;
  }

  @Override
  public ChangePinFlowState actionOut(ChangePinFlowState stateOut) {
    // The mismatch is flagged only while no error is set, so an earlier error is kept and not
    // overwritten. For example, newPin "1234" and validateNewPin "1243" give
    // ERROR_INVALID_PIN_VALIDATE.
    if(stateOut.newPin != null &&
            !stateOut.newPin.equals(stateOut.validateNewPin) &&
            (stateOut.getErrorType() == ErrorType.NO_ERROR)) {
      return stateOut.setUnsuccessful(ErrorType.ERROR_INVALID_PIN_VALIDATE,
              this.getClass().getSimpleName() + " received invalid arguments. " +
              "newPin and validateNewPin do not match.");
    }

    return stateOut;
  }

  @Override
  boolean isSuccess(ChangePinFlowState stateIn) {
    // A blank newPin gives false before equals is reached. equals also gives false when
    // validateNewPin is null.
    return Strings.isEmptyOrWhitespace(stateIn.newPin) ? false :
            stateIn.newPin.equals(stateIn.validateNewPin);
  }
}
