/*
 * Polls the provisioning session, starting at once and then every 2000 ms, until it reports
 * READYFORPROVISIONING, then dispatches the unchanged derive state to move the flow on. A failed
 * fetch stops polling and dispatches an error mapped by getErrorType; any other status is ignored,
 * and polling continues. The timer task, both callbacks and actionOut share the isCancelled flag
 * and the timer, and actionOut stops polling when the step is left.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import java.util.Timer;
import java.util.TimerTask;

public class FlowTransitionDeriveTSWaitForReadyForDerive extends FlowTransition<DeriveFlowState> {

    DeriveFlow flow;
    /**
     * Set once polling ends. The task and both callbacks test it, so a result arriving afterwards
     * is dropped.
     */
    private Boolean isCancelled = false;
    private Timer terminationTimer;

    FlowTransitionDeriveTSWaitForReadyForDerive (DeriveFlow flow, FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
        this.flow = flow;
        terminationTimer = new Timer();
    }

    @Override
    DeriveFlowState actionIn(final DeriveFlowState state) {

        // Without a session id, a provision token and the TS_WAIT_FOR_READY_FOR_DERIVE state, no
        // polling starts and an illegal-transition error is returned.
        if (state.sessionId != null && state.provisionToken != null && state.getStateType() == DeriveFlow.DeriveFlowStateType.TS_WAIT_FOR_READY_FOR_DERIVE) {

            final TSManager manager = getTSManager();

            terminationTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Skips a tick that fires after polling has ended.
                    if (isCancelled) return;

                    manager.getSession(state.sessionId, new Callback<ProvisionSession, Void>() {
                        @Override
                        public Void call(ProvisionSession result) {

                            // Any other status, including a failure status such as REJECTED,
                            // leaves polling running for the next tick.
                            if (!isCancelled && "READYFORPROVISIONING".equals(result.getStatus())) {
                                // The flag is set before the cancel and the dispatch, so a
                                // callback that checks it afterwards does not dispatch a second
                                // time.
                                isCancelled = true;
                                terminationTimer.cancel();
                                flow.dispatch(state);
                            }

                            return null;
                        }

                        @Override
                        public void failure(Throwable e) {
                            // Same guard as the success path: only the first failure while polling
                            // is active dispatches an error.
                            if (isCancelled) return;
                            isCancelled = true;
                            terminationTimer.cancel();
                            flow.dispatch(state.setUnsuccessful(getErrorType(e, state), logPrefix + " " + e.getMessage()));
                        }
                    });

                }
            }, 0, 2000);

            // Returned at once, marked NO_ERROR; the real result comes later through
            // flow.dispatch.
            return state.setUnsuccessful(ErrorType.NO_ERROR, null);

        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
    }

    @Override
    DeriveFlowState actionOut(DeriveFlowState state) {
        // Runs when the step is left; cancelling the timer also ends any further ticks.
        terminationTimer.cancel();
        isCancelled = true;
        return state;
    }
}
