package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import org.apache.commons.lang.StringUtils;

/**
 * Transition for the identity document step. It only checks the incoming state type, and it
 * reports success once an identity document has been entered.
 */
public class FlowTransitionProvisionOnlineEnterIdentityDocument extends FlowTransition<ProvisionOnlineFlowState> {

    FlowTransitionProvisionOnlineEnterIdentityDocument(FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionEnterIxsafenFlowType(state);
    }

    /**
     * Return true if identityDocument is set.
     *
     * @param state the state being worked upon
     */
    @Override
    public boolean isSuccess(ProvisionOnlineFlowState state) {
        // StringUtils.isEmpty treats both null and "" as not set, so an empty document string
        // never counts as success.
        return !StringUtils.isEmpty(state.identityDocument);
    }

    // Validate that the state being given is valid
    // Return the state with error if invalid
    private ProvisionOnlineFlowState actionEnterIxsafenFlowType(ProvisionOnlineFlowState state) {
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_IDENTITY_DOCUMENT) {
            return state;
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
