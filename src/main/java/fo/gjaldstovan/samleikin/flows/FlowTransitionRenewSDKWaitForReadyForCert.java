/*
 * Passes the state through unchanged when it is SDK_WAIT_FOR_READY_FOR_CERT, and fails with
 * ERROR_ILLEGAL_STATE_TRANSITION otherwise. It makes no SDK call and does no waiting itself.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionRenewSDKWaitForReadyForCert extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewSDKWaitForReadyForCert(FlowStateType from, FlowStateType to) {
        super(from,to);
    }

    @Override
    RenewFlowState actionIn(RenewFlowState stateIn) {

        if (stateIn.getStateType() != RenewFlow.RenewFlowStateType.SDK_WAIT_FOR_READY_FOR_CERT) {
            return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
        }

        return stateIn;

    }

}
