/*
 * Provision-online transition for the accept-conditions step. It returns the state unchanged when
 * its type is ENTER_ACCEPT_CONDITIONS; otherwise it marks the state with
 * ERROR_ILLEGAL_STATE_TRANSITION and a message naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionOnlineEnterAcceptConditions extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineEnterAcceptConditions(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // Only the state type is checked here; no field of the state is read or changed.
        return actionTSConditions(state);
    }

    private ProvisionOnlineFlowState actionTSConditions(ProvisionOnlineFlowState state) {

        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_ACCEPT_CONDITIONS) {

            return state;

        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }
}
