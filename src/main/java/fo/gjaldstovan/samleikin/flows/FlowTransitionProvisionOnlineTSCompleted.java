/*
 * Guards the transition out of the TS_COMPLETED state. actionIn is the only override, so success
 * and exit behaviour follow FlowTransition's defaults.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionOnlineTSCompleted extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineTSCompleted(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // Only the state type is checked; fields such as profileId or pin are not looked at here.
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_COMPLETED) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
