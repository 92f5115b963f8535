/*
 * Passes a derive state through unchanged once it reaches the completed step. Any other step gets
 * an illegal-transition error naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionDeriveCompleted extends FlowTransition<DeriveFlowState> {
    FlowTransitionDeriveCompleted(FlowStateType from, FlowStateType to){
        super(from, to);
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState s) {
        if (s.getStateType() == DeriveFlow.DeriveFlowStateType.COMPLETED){
            return s;
        }
        // The runtime simple class name prefixes the message, which identifies the rejecting
        // transition.
        return s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
