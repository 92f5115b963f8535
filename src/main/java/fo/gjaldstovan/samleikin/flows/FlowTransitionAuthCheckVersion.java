/*
 * Lets the incoming auth state through only when it is in CHECK_VERSION, and otherwise marks it
 * with an illegal state transition error naming this class; success follows the base rule of no
 * error recorded.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionAuthCheckVersion extends FlowTransition<AuthFlowState> {

    FlowTransitionAuthCheckVersion(FlowStateType success, FlowStateType failure) {
        super(success, failure);
    }

    @Override
    AuthFlowState actionIn(AuthFlowState incomingState) {
        if (incomingState.getStateType() == AuthFlow.AuthFlowStateType.CHECK_VERSION) {
            return incomingState;
        } else {
            return (AuthFlowState) incomingState.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

}
