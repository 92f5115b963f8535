package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionSDKCompleted extends FlowTransition<ProvisionFlowState> {

    FlowTransitionProvisionSDKCompleted(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {
        if (state.getStateType() != ProvisionFlow.ProvisionFlowStateType.SDK_COMPLETED) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
        return state;
    }

}
