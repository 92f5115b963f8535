/*
 * Derive-flow transition for the condition step. It only checks that the incoming state is of type
 * CONDITION and returns it unchanged; otherwise it returns the state marked with
 * ERROR_ILLEGAL_STATE_TRANSITION and a message naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionDeriveTSCondition extends FlowTransition<DeriveFlowState> {

    FlowTransitionDeriveTSCondition(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState state) {

        if (state.getStateType() == DeriveFlow.DeriveFlowStateType.CONDITION) {
            return state;
        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }
}
