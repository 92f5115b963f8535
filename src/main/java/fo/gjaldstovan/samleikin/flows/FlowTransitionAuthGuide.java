/*
 * Lets the auth state through only at GUIDE and otherwise records an illegal state transition
 * error; success is read from the accepted flag rather than from the error type.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionAuthGuide extends FlowTransition<AuthFlowState> {

    FlowTransitionAuthGuide(FlowStateType success, FlowStateType failure) {
        super(success, failure);
    }

    @Override
    AuthFlowState actionIn(AuthFlowState incomingState) {
        if (incomingState.getStateType() == AuthFlow.AuthFlowStateType.GUIDE) {
            return incomingState;
        } else {
            return (AuthFlowState) incomingState.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

    @Override
    public boolean isSuccess(AuthFlowState state) {
        return state.accepted;
    }

}
