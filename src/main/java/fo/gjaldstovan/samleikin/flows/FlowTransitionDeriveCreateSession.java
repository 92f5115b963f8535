/*
 * Asks the TS manager to create a derive session for the installed profile, then hands the
 * returned session id, provision token and profile id to the derive flow. actionIn delegates to a
 * private helper that starts the request and returns the state with NO_ERROR. The callback
 * dispatches the state later, either with the session data or with an error. Without an installed
 * profile, or outside the TS create-session step, an error state is returned at once and no
 * request is made.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionDeriveCreateSession extends FlowTransition<DeriveFlowState> {
    /**
     * The flow that receives the state when the session request completes; the constructor sets
     * it.
     */
    DeriveFlow flow;

    FlowTransitionDeriveCreateSession(DeriveFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState s) {
        return actionTSSubmitData(s);
    }

    @Override
    public boolean isSuccess(DeriveFlowState s) {
        // StringUtils.isEmpty treats both null and "" as empty, so both values must have at least
        // one character. A whitespace-only value still counts as present.
        return !StringUtils.isEmpty(s.sessionId) && !StringUtils.isEmpty(s.provisionToken);
    }

    private DeriveFlowState actionTSSubmitData(final DeriveFlowState s) {
        if (s.getStateType() == DeriveFlow.DeriveFlowStateType.TS_CREATE_SESSION) {
            final PersonalSDKManager sdkManager = getPersonalSDKManager();

            if (sdkManager.hasProfileInstalled()) {
                // The profile id is read before the request so the callback can store it with the
                // session data it receives.
                final String profileId = sdkManager.getProfileId();

                getTSManager().createDeriveSession(profileId, new Callback<ProvisionSession, Void>() {
                    @Override
                    public Void call(ProvisionSession result) {
                        flow.dispatch(s.setSessionData(result.getSessionId(), result.getProvisionToken(), profileId));
                        return null;
                    }

                    @Override
                    public void failure(Throwable throwable) {
                        flow.dispatch(s.setUnsuccessful(getErrorType(throwable, s), logPrefix + " " + throwable.getMessage()));
                    }
                });

                return s.setUnsuccessful(ErrorType.NO_ERROR, null);
            }

            // The message differs from the illegal-transition case below, so a caller can tell a
            // missing profile from a wrong step.
            return s.setUnsuccessful(ErrorType.ERROR_NO_PROFILE_AVAILABLE, this.getClass().getSimpleName() + " there are no profiles available");
        }

        return s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
