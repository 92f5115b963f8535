/*
 * Provision-online transition for the citizen data step. It returns the state unchanged when its
 * type is ENTER_CITIZEN_DATA; otherwise it marks the state with ERROR_ILLEGAL_STATE_TRANSITION and
 * a message naming this class.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionOnlineEnterCitizenData extends FlowTransition<ProvisionOnlineFlowState> {


    FlowTransitionProvisionOnlineEnterCitizenData(FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
    }

    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // The entered fields are not checked here; they are validated later when the online
        // session is created.
        return actionEnterCitizenData(state);
    }

    private ProvisionOnlineFlowState actionEnterCitizenData(ProvisionOnlineFlowState state) {

        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_CITIZEN_DATA) {

            return state;

        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }
}
