package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import org.apache.commons.lang.StringUtils;

/**
 * Guards the PIN entry step. A wrong incoming state type is reported as an illegal transition
 * instead of being thrown.
 */
public class FlowTransitionProvisionOnlineEnterPin extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineEnterPin(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_PIN) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }

    /**
     * Return true if no error occurred and pin is set.
     *
     * @param state the state being worked upon
     */
    @Override
    public boolean isSuccess(ProvisionOnlineFlowState state) {
        // This needs both a non-empty PIN and NO_ERROR, so a state carrying any error fails even
        // when a PIN is present.
        return !StringUtils.isEmpty(state.pin) &&
                state.getErrorType() == ErrorType.NO_ERROR;
    }
}
