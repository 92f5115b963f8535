/*
 * Guards the transition out of the PREFERRED_LANGUAGE state: no field of the state is read or
 * changed, and isSuccess and actionOut come from FlowTransition.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionProvisionOnlinePreferredLanguage extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlinePreferredLanguage(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        // Only this exact enum constant passes; any other type gets ERROR_ILLEGAL_STATE_TRANSITION
        // with this class's simple name in the message.
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.PREFERRED_LANGUAGE) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
