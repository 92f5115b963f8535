package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionProvisionOnlineEnterValidatePin extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineEnterValidatePin(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // The first PIN must already be set before the confirmation step can be entered. Otherwise
        // the transition is illegal.
        if (!StringUtils.isEmpty(state.pin) && state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_VALIDATE_PIN) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }

    /**
     * Return true if pin is set and equals pinValidate.
     *
     * @param state the state being worked upon
     */
    @Override
    public boolean isSuccess(ProvisionOnlineFlowState state) {
        // A whitespace-only PIN is rejected here, although actionIn only rejects null or empty.
        // equals also returns false when pinValidate is null.
        return !Strings.isEmptyOrWhitespace(state.pin) && state.pin.equals(state.pinValidate);
    }

    /**
     * Ensure that pin and pinValidate are equal.
     *
     * @param state the state being worked upon
     */
    @Override
    public ProvisionOnlineFlowState actionOut(ProvisionOnlineFlowState state) {
        // Only a mismatch becomes ERROR_INVALID_PIN_VALIDATE, and only when no earlier error is
        // set, so an existing error is kept instead of being overwritten. A null pin passes
        // through unchanged.
        return (state.pin != null && !state.pin.equals(state.pinValidate) && state.getErrorType() == ErrorType.NO_ERROR) ? state.setUnsuccessful(ErrorType.ERROR_INVALID_PIN_VALIDATE, this.getClass().getSimpleName() + " received invalid arguments. pin and pinValidate do not match.") : state;
    }
}
