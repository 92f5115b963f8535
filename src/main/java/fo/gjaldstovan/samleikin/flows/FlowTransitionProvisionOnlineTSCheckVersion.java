/*
 * Guards the transition out of the CHECK_VERSION state: nothing is fetched or compared here, and
 * the state only has to carry the expected type.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionOnlineTSCheckVersion extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineTSCheckVersion(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // A mismatch does not throw; it returns the state marked ERROR_ILLEGAL_STATE_TRANSITION,
        // so the caller reads the error from the returned value.
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.CHECK_VERSION) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
