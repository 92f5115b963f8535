/*
 * Guards the TS_SUMMARY step of the online provisioning flow and does no work of its own. It
 * returns the state unchanged when it is in TS_SUMMARY, and otherwise marks it unsuccessful with
 * ERROR_ILLEGAL_STATE_TRANSITION.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionOnlineTSSummary extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineTSSummary(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionTSSummary(state);
    }

    private ProvisionOnlineFlowState actionTSSummary(ProvisionOnlineFlowState state) {

        if (state.getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_SUMMARY) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }

        return state;

    }

}
