/*
 * Runs the TS_CREATE_SESSION step of the renew flow. It takes the current profile id from the
 * personal SDK and asks the TS manager to create a renew session for it. The callback dispatches
 * the state with the returned session id and provision token. isSuccess passes only when both are
 * non-empty. The method itself returns an error-free state right away.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionRenewCreateRenewSession extends FlowTransition<RenewFlowState> {

    RenewFlow flow;

    FlowTransitionRenewCreateRenewSession(RenewFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    RenewFlowState actionIn(RenewFlowState state) {
        return actionTSSubmitData(state);
    }

    @Override
    public boolean isSuccess(RenewFlowState state) {
        return !StringUtils.isEmpty(state.sessionId) && !StringUtils.isEmpty(state.provisionToken);
    }

    private RenewFlowState actionTSSubmitData(final RenewFlowState state) {

        if (state.getStateType() != RenewFlow.RenewFlowStateType.TS_CREATE_SESSION) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }

        TSManager manager = getTSManager();

        String profileId = getPersonalSDKManager().getProfileId();
        // Without a stored profile nothing is sent to TS, and the step ends synchronously with
        // ERROR_NO_PROFILE_AVAILABLE.
        if (profileId == null) {
            return state.setUnsuccessful(ErrorType.ERROR_NO_PROFILE_AVAILABLE, getClass().getSimpleName() + " no profile is available");
        }

        manager.createRenewSession(profileId, new Callback<ProvisionSession, Void>() {

            @Override
            public Void call(ProvisionSession session) {
                // Stores both values that isSuccess checks; a session with an empty id or token is
                // still dispatched but fails that check.
                flow.dispatch(state.setSessionData(session.getSessionId(), session.getProvisionToken()));
                return null;
            }

            @Override
            public void failure(Throwable e) {
                flow.dispatch(state.setUnsuccessful(getErrorType(e, state), logPrefix + " " + e.getMessage()));
            }

        });

        // Placeholder returned while the request runs; the callback dispatches the real outcome.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

}
