/*
 * Derive-flow transition for the SDK fetch request step. actionIn does no work of its own: it
 * returns the state unchanged when its type is SDK_FETCH_REQUEST, and otherwise marks it with
 * ERROR_ILLEGAL_STATE_TRANSITION and a message naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionDeriveSDKFetchRequest extends FlowTransition<DeriveFlowState> {

    DeriveFlow flow;

    FlowTransitionDeriveSDKFetchRequest(DeriveFlow flow, FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
        this.flow = flow;
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState state) {
        // Delegates to the private check, so the state type is the only condition tested in this
        // step.
        return actionSDKFetchRequest(state);
    }

    private DeriveFlowState actionSDKFetchRequest(DeriveFlowState state) {

        if (state.getStateType() == DeriveFlow.DeriveFlowStateType.SDK_FETCH_REQUEST) {
            return state;
        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }
}
