package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

/**
 * Guide step that only validates the incoming state type.
 */
public class FlowTransitionProvisionOnlineTSGuide extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineTSGuide(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionTSGuide(state);
    }


    // Validate that the state being given is valid
    // Return the state with error if invalid
    private ProvisionOnlineFlowState actionTSGuide(ProvisionOnlineFlowState state) {
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_GUIDE) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
