/*
 * Creates an online provisioning session from the citizen data held in the state. actionIn
 * requires the TS_CREATE_ONLINE_SESSION state and seven non-blank fields, sends them to the TS
 * manager, and returns at once marked NO_ERROR. The callback then dispatches the state with the
 * session id, applicant id, JWT and provision token set, or with a mapped error on failure.
 * isSuccess decides completion by requiring a non-empty ixsafenApplicantId.
 */
package fo.gjaldstovan.samleikin.flows;

import com.google.android.gms.common.util.Strings;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionProvisionOnlineCreateOnlineSession extends FlowTransition<ProvisionOnlineFlowState> {

    ProvisionOnlineFlow flow;

    FlowTransitionProvisionOnlineCreateOnlineSession(ProvisionOnlineFlow flow, FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
        this.flow = flow;
    }

    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionTSSubmitData(state);
    }

    @Override
    public boolean isSuccess(ProvisionOnlineFlowState state) {
        // StringUtils.isEmpty is true for null or "", so the step fails until an applicant id is
        // set on the state.
        return !StringUtils.isEmpty(state.ixsafenApplicantId);
    }

    private ProvisionOnlineFlowState actionTSSubmitData(final ProvisionOnlineFlowState state) {

        // Strings.isEmptyOrWhitespace rejects null, empty and all-space values, so any missing
        // field produces an illegal-transition error without contacting the server.
        if (state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_CREATE_ONLINE_SESSION &&
                !Strings.isEmptyOrWhitespace(state.name) &&
                !Strings.isEmptyOrWhitespace(state.ssn) &&
                !Strings.isEmptyOrWhitespace(state.email) &&
                !Strings.isEmptyOrWhitespace(state.phone) &&
                !Strings.isEmptyOrWhitespace(state.countryPhoneCode) &&
                !Strings.isEmptyOrWhitespace(state.termsAndConditions) &&
                !Strings.isEmptyOrWhitespace(state.preferredLanguage)) {

            // The phone number is sent as the country code and the number joined together; for
            // example, "298" and "123456" are sent as "298123456".
            getTSManager().createSessionForOnlineProvision(

                    state.name,
                    state.ssn,
                    state.countryPhoneCode + state.phone,
                    state.email,
                    state.termsAndConditions,
                    state.preferredLanguage,
                    new Callback<ProvisionSession, Void>() {
                        @Override
                        public Void call(ProvisionSession result) {

                            // The four values from the session response are stored on the captured
                            // state before it is dispatched.
                            flow.dispatch(state.setSessionData(result.getSessionId(), result.getApplicantId(), result.getIxsafenJWT(), result.getProvisionToken()));

                            return null;
                        }

                        @Override
                        public void failure(Throwable e) {
                            // The error type comes from the inherited getErrorType, and the
                            // message is logPrefix followed by the exception message.
                            flow.dispatch(state.setUnsuccessful(getErrorType(e, state), logPrefix + " " + e.getMessage()));
                        }
                    });

            // Returned before the server answers; the result arrives later through flow.dispatch.
            return state.setUnsuccessful(ErrorType.NO_ERROR, null);

        } else {

            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");

        }
    }

}
