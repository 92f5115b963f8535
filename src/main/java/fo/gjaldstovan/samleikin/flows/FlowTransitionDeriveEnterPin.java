/*
 * Passes a derive state through unchanged at the enter-PIN step. Any other step gets an
 * illegal-transition error naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionDeriveEnterPin extends FlowTransition<DeriveFlowState> {
    FlowTransitionDeriveEnterPin(FlowStateType from, FlowStateType to){
        super(from, to);
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState s) {
        if (s.getStateType() == DeriveFlow.DeriveFlowStateType.ENTER_PIN){
            return s;
        }
        // The message begins with the runtime class's simple name, identifying this transition in
        // logs.
        return s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
