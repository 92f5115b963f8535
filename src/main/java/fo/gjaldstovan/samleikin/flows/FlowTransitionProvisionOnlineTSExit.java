/*
 * Guards the transition out of the TS_EXIT state by checking the state's type and nothing else.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionOnlineTSExit extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineTSExit(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // On a match the same state object is returned unchanged; on a mismatch setUnsuccessful
        // records ERROR_ILLEGAL_STATE_TRANSITION with this class's simple name.
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_EXIT) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
