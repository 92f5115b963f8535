/*
 * Exit transition for the provision flow. It passes any state through unchanged, with no checks.
 */
package fo.gjaldstovan.samleikin.flows;

public class FlowTransitionProvisionExit extends FlowTransition<ProvisionFlowState> {

    FlowTransitionProvisionExit(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {
        return state;
    }

}
