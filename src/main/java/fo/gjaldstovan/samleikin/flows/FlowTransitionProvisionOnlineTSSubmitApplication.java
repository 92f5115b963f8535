/*
 * Handles the TS_SUBMIT_APPLICATION step of the online provisioning flow. It first checks that the
 * session id, ixsafenApplicantId and provision token are present. It then asks the TS manager to
 * run the check and returns at once with an error-free state. The real outcome arrives later
 * through flow.dispatch from the callback.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

public class FlowTransitionProvisionOnlineTSSubmitApplication extends FlowTransition<ProvisionOnlineFlowState> {

    /**
     * Flow that receives the asynchronous outcome; both callbacks dispatch into it.
     */
    ProvisionOnlineFlow flow;

    FlowTransitionProvisionOnlineTSSubmitApplication(ProvisionOnlineFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionTSInitiateProofing(state);
    }

    private ProvisionOnlineFlowState actionTSInitiateProofing(ProvisionOnlineFlowState state) {

        // A missing id or token, or a call for a different state type, ends the step synchronously
        // with ERROR_ILLEGAL_STATE_TRANSITION, and no request is sent.
        if (state.sessionId == null || state.ixsafenApplicantId == null || state.provisionToken == null ||
                state.getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_SUBMIT_APPLICATION) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }

        TSManager manager = getTSManager();

        manager.requestIxsafenCheck(state.sessionId, state.ixsafenApplicantId, state.provisionToken, new Callback<ProvisionSession, Void>() {

            @Override
            public Void call(ProvisionSession session) {
                // Success adds no new data: the returned session is ignored and the same state
                // object is dispatched.
                flow.dispatch(state);
                return null;
            }

            @Override
            public void failure(Throwable e) {
                flow.dispatch(state.setUnsuccessful(getErrorType(e, state), logPrefix + " " + e.getMessage()));
            }

        });

        // Placeholder returned while the request is in flight; the callback later dispatches
        // success or failure.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

}
