/*
 * Guards the COMPLETED step of the renew flow. It passes the state through unchanged when its type
 * is COMPLETED, and otherwise marks it unsuccessful with ERROR_ILLEGAL_STATE_TRANSITION.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionRenewCompleted extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewCompleted(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    RenewFlowState actionIn(RenewFlowState state) {
        if (state.getStateType() != RenewFlow.RenewFlowStateType.COMPLETED) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
        return state;
    }

}
