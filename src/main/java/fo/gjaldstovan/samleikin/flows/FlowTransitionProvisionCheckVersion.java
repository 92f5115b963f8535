/*
 * Provision-flow transition for the version check step. It returns the state unchanged when its
 * type is CHECK_VERSION; otherwise it marks the state with ERROR_ILLEGAL_STATE_TRANSITION and a
 * message naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionCheckVersion extends FlowTransition<ProvisionFlowState> {

    FlowTransitionProvisionCheckVersion(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {

        if (state.getStateType() == ProvisionFlow.ProvisionFlowStateType.CHECK_VERSION) {
            return state;
        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }
}
