/*
 * Guards the ENTER_NEW_PIN step of the renew flow, passing the state through unchanged. The step
 * counts as done once a PIN is present and no error is set.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionRenewEnterNewPin extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewEnterNewPin(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    boolean isSuccess(RenewFlowState state) {
        // Success needs a non-empty pin and an error type of NO_ERROR; either one failing keeps
        // the step unsuccessful.
        return !StringUtils.isEmpty(state.pin) && state.getErrorType() == ErrorType.NO_ERROR;
    }

    @Override
    RenewFlowState actionIn(RenewFlowState state) {
        if (state.getStateType() != RenewFlow.RenewFlowStateType.ENTER_NEW_PIN) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
        return state;
    }

}
