/*
 * Exit transition for the derive flow. It passes any state through unchanged, without checking its
 * type or error.
 */
package fo.gjaldstovan.samleikin.flows;

public class FlowTransitionDeriveTSExit extends FlowTransition<DeriveFlowState> {

    FlowTransitionDeriveTSExit(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState state) {
        return state;
    }
}
