/*
 * Lets the auth state through only in ENTER_PIN with a request present; anything else gets an
 * illegal state transition error.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionAuthEnterPin extends FlowTransition<AuthFlowState> {

    FlowTransitionAuthEnterPin(FlowStateType success, FlowStateType failure) {
        super(success, failure);
    }

    @Override
    AuthFlowState actionIn(AuthFlowState incomingState) {
        if (incomingState.request != null && incomingState.getStateType() == AuthFlow.AuthFlowStateType.ENTER_PIN) {
            return incomingState;
        } else {
            return incomingState.setError(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

    @Override
    public boolean isSuccess(AuthFlowState state) {
        // StringUtils.isEmpty treats both null and "" as empty, so a pin of null or "" fails and
        // any pin of one or more characters passes.
        return !StringUtils.isEmpty(state.pin);
    }

}
