package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

/**
 * Transition for the identity verification step. Entering with any other state type yields
 * ERROR_ILLEGAL_STATE_TRANSITION. There is no isSuccess override, so FlowTransition decides
 * success.
 */
public class FlowTransitionProvisionOnlineIxsafenFlow extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineIxsafenFlow(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionIxsafenFlow(state);
    }

    // Validate that the state being given is valid
    // Return the state with error if invalid
    private ProvisionOnlineFlowState actionIxsafenFlow(ProvisionOnlineFlowState state) {
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.IXSAFEN_FLOW) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
