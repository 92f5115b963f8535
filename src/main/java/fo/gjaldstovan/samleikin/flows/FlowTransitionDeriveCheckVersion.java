/*
 * Passes a derive state through unchanged at the check-version step. A state at any other step
 * gets an illegal-transition error naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionDeriveCheckVersion extends FlowTransition<DeriveFlowState> {
    FlowTransitionDeriveCheckVersion(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState s) {
        if (s.getStateType() == DeriveFlow.DeriveFlowStateType.CHECK_VERSION) {
            return s;
        }
        // This class's simple name leads the message, so the log shows which transition refused
        // the state.
        return s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
