/*
 * Guards the ENTER_PIN step of the renew flow. It returns the state unchanged when its type is
 * ENTER_PIN, and otherwise marks it unsuccessful as an illegal transition.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionRenewEnterPin extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewEnterPin(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    RenewFlowState actionIn(RenewFlowState state) {
        if (state.getStateType() != RenewFlow.RenewFlowStateType.ENTER_PIN) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
        return state;
    }

}
