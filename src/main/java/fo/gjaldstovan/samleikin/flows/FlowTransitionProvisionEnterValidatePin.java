/*
 * Checks the repeated PIN in the provision flow. actionIn requires a non-null pin and the
 * ENTER_VALIDATE_PIN state. isSuccess requires a non-empty pin equal to pinValidate, and actionOut
 * turns a mismatch into ERROR_INVALID_PIN_VALIDATE when no other error is present.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionProvisionEnterValidatePin extends FlowTransition<ProvisionFlowState> {

    FlowTransitionProvisionEnterValidatePin(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {
        return actionEnterValidatePin(state);
    }

    @Override
    public boolean isSuccess(ProvisionFlowState state) {
        // Objects.equals returns false for a null pinValidate against a set pin, so the step is
        // not successful until both values are present and equal.
        return !StringUtils.isEmpty(state.pin) && Objects.equals(state.pin, state.pinValidate);
    }

    @Override
    public ProvisionFlowState actionOut(ProvisionFlowState state) {

        // Applied only while the error type is NO_ERROR, so an earlier illegal-transition error is
        // kept. For example, a pin of "1234" with a pinValidate of "1243" becomes
        // ERROR_INVALID_PIN_VALIDATE.
        if (state.pin != null && !state.pin.equals(state.pinValidate) && state.getErrorType() == ErrorType.NO_ERROR) {
            return state.setUnsuccessful(ErrorType.ERROR_INVALID_PIN_VALIDATE, getClass().getSimpleName() + " received invalid arguments. pin and pinValidate do not match.");
        }
        return state;
    }

    private ProvisionFlowState actionEnterValidatePin(ProvisionFlowState state) {
        // The first PIN must already be set before validation can be entered.
        if (state.pin != null && state.getStateType() == ProvisionFlow.ProvisionFlowStateType.ENTER_VALIDATE_PIN) {
            return state;
        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

}
