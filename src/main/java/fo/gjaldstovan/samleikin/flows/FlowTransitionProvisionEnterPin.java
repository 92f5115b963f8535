/*
 * Provision-flow transition for entering the PIN. actionIn only checks that the state type is
 * ENTER_PIN, and isSuccess decides whether the step is complete by requiring a PIN.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionProvisionEnterPin extends FlowTransition<ProvisionFlowState> {

    FlowTransitionProvisionEnterPin(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {
        return actionEnterPin(state);
    }

    @Override
    public boolean isSuccess(ProvisionFlowState state) {
        // StringUtils.isEmpty is true only for null or "", so a PIN made of spaces counts as
        // entered.
        return !StringUtils.isEmpty(state.pin);
    }

    private ProvisionFlowState actionEnterPin(ProvisionFlowState state) {
        // Any other state type returns the state marked with an illegal-transition error.
        if (state.getStateType() == ProvisionFlow.ProvisionFlowStateType.ENTER_PIN) {
            return state;
        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

}
