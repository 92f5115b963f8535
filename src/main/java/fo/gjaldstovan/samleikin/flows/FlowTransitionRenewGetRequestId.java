/*
 * Guards the SDK_GET_REQUEST_ID step of the renew flow. It passes the state through when its type
 * matches, and otherwise marks it unsuccessful with ERROR_ILLEGAL_STATE_TRANSITION.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionRenewGetRequestId extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewGetRequestId(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    RenewFlowState actionIn(RenewFlowState state) {
        if (state.getStateType() != RenewFlow.RenewFlowStateType.SDK_GET_REQUEST_ID) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
        return state;
    }

}
