package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.LocaleManager;
import fo.gjaldstovan.samleikin.model.Callback;

import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;

/**
 * Fetches the terms and conditions text for the current language and dispatches it to the flow
 * when it arrives.
 */
public class FlowTransitionProvisionOnlineTSConditions extends FlowTransition<ProvisionOnlineFlowState> {

    Thread thread;
    ProvisionOnlineFlow flow;

    FlowTransitionProvisionOnlineTSConditions(ProvisionOnlineFlow flow, FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
        this.flow = flow;
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionGetTermsOfService(state);
    }

    /**
     * Return true if state.termsAndConditions is not empty.
     *
     * @param state the state being worked upon
     */
    @Override
    public boolean isSuccess(ProvisionOnlineFlowState state) {
        // An empty terms string counts as failure, the same as null.
        return !StringUtils.isEmpty(state.termsAndConditions);
    }

    // Validate that the state being given is valid, and then fetch the terms and conditions
    // Dispatch the state with the result of the action to the flow
    // Return the state without error while the action is pending
    private ProvisionOnlineFlowState actionGetTermsOfService(final ProvisionOnlineFlowState state) {
        // The callbacks capture this same state object, so the later dispatch carries either the
        // terms text or an error on it.
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_CONDITIONS) {
            getIdpManager().license(new Callback<String, Void>() {
                @Override
                public Void call(String arg) {
                    flow.dispatch(state.setTermsAndConditions(arg));
                    return null;
                }

                @Override
                public void failure(Throwable throwable) {
                    // Only an UnknownHostException is reported as a communication failure. Every
                    // other error becomes ERROR_BAD_SERVER_RESPONSE with a generic message.
                    if(throwable instanceof UnknownHostException) {
                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, FlowTransitionProvisionOnlineTSConditions.this.getClass().getSimpleName() + " " + throwable.getMessage()));
                    } else
                        flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, "unknown error"));
                }
            }, getLocale());
            // This is returned before the license call finishes. The real result arrives later
            // through flow.dispatch.
            return state.setUnsuccessful(ErrorType.NO_ERROR, null);
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }

    /**
     * The language is sent lower-cased, so a language whose toString is "EN" is sent as "en".
     */
    protected String getLocale() {
        return LocaleManager.getLanguage().toString().toLowerCase();
    }
}
