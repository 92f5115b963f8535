/*
 * Lets the auth state through only at ENTER_ACCEPT and otherwise records an illegal state
 * transition error. Success here depends only on the accepted flag, not on the error type.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionAuthEnterAccept extends FlowTransition<AuthFlowState> {

    FlowTransitionAuthEnterAccept(FlowStateType success, FlowStateType failure) {
        super(success, failure);
    }

    @Override
    AuthFlowState actionIn(AuthFlowState incomingState) {
        return actionAccept(incomingState);
    }

    @Override
    public boolean isSuccess(AuthFlowState state) {
        // An error recorded by actionAccept does not by itself make this false.
        return state.accepted;
    }

    private AuthFlowState actionAccept(AuthFlowState incomingState) {
        if (incomingState.getStateType() == AuthFlow.AuthFlowStateType.ENTER_ACCEPT) {
            return incomingState;
        } else {
            return incomingState.setError(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

}
