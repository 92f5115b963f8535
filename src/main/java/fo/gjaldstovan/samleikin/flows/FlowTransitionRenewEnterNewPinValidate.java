/*
 * Handles the ENTER_VALIDATE_NEW_PIN step of the renew flow, where the new PIN is entered a second
 * time. actionIn requires a new PIN to exist. isSuccess passes only when both entries are equal.
 * actionOut marks a mismatch with ERROR_INVALID_PIN_VALIDATE.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Objects;

public class FlowTransitionRenewEnterNewPinValidate extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewEnterNewPinValidate(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    public boolean isSuccess(RenewFlowState state) {
        return state.newPin != null && state.validateNewPin != null && Objects.equals(state.newPin, state.validateNewPin);
    }

    @Override
    public RenewFlowState actionOut(RenewFlowState state) {

        // The error is set only when no other error is present, so an earlier error is kept. For
        // example, newPin "1234" against validateNewPin "1243" yields ERROR_INVALID_PIN_VALIDATE.
        if (state.newPin != null && !state.newPin.equals(state.validateNewPin) &&
                state.getErrorType() == ErrorType.NO_ERROR) {
            return state.setUnsuccessful(ErrorType.ERROR_INVALID_PIN_VALIDATE, getClass().getSimpleName() + " received invalid arguments. newPin and validateNewPin do not match.");
        }

        return state;

    }

    @Override
    RenewFlowState actionIn(RenewFlowState state) {
        return actionEnterValidatePin(state);
    }

    private RenewFlowState actionEnterValidatePin(RenewFlowState state) {

        // Reaching validation without a first PIN is treated as an illegal transition.
        if (state.newPin == null || state.getStateType() != RenewFlow.RenewFlowStateType.ENTER_VALIDATE_NEW_PIN) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }

        return state;

    }

}
