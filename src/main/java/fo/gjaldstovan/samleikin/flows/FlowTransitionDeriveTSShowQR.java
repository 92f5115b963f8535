/*
 * Polls the provisioning session for the derive flow while the QR step is active. actionIn
 * validates the state, then schedules a timer task that fetches the session at once and every 2000
 * ms after. A status of INITIATEDPROVISIONING or CANCELLED dispatches the state onward; REJECTED,
 * FAILED or TIMEDOUT dispatch ERROR_UNKNOWN; and a fetch failure dispatches a mapped error.
 * stopPolling and actionOut share the isCancelled flag and the timer, so polling ends whether it
 * is stopped by a result or by leaving the step.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import java.util.Timer;
import java.util.TimerTask;

public class FlowTransitionDeriveTSShowQR extends FlowTransition<DeriveFlowState> {

    DeriveFlow flow;
    /**
     * volatile, so a cancel made on one thread is seen by the timer task and the session
     * callbacks.
     */
    private volatile Boolean isCancelled = false;
    /**
     * A java.util.Timer accepts no new tasks once cancelled, so each instance of this class runs
     * one polling cycle.
     */
    private Timer terminationTimer;

    FlowTransitionDeriveTSShowQR (DeriveFlow flow, FlowStateType stateType, FlowStateType stateType1) {
        super(stateType, stateType1);
        this.flow = flow;
        terminationTimer = new Timer();
    }

    @Override
    DeriveFlowState actionIn(final DeriveFlowState state) {

        // All three conditions must hold; a missing session id or provision token gives an
        // illegal-transition error without any polling.
        if (state.sessionId != null && state.provisionToken != null && state.getStateType() == DeriveFlow.DeriveFlowStateType.TS_SHOW_QR) {

            final TSManager manager = getTSManager();

            terminationTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Skips a tick that fires after polling was stopped but before the timer
                    // dropped the task.
                    if (isCancelled) return;

                    manager.getSession(state.sessionId, new Callback<ProvisionSession, Void>() {
                        @Override
                        public Void call(ProvisionSession result) {

                            // Any other status falls through without a dispatch, so the next tick
                            // polls again.
                            if ("INITIATEDPROVISIONING".equals(result.getStatus()) || "CANCELLED".equals(result.getStatus())) {
                                // stopPolling returns false if polling was already stopped, so
                                // when overlapping requests answer, only the first terminal result
                                // is dispatched.
                                if (!stopPolling()) return null;
                                flow.dispatch(state);
                            } else if ("REJECTED".equals(result.getStatus()) || "FAILED".equals(result.getStatus()) || "TIMEDOUT".equals(result.getStatus())) {
                                if (!stopPolling()) return null;
                                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, null));
                            }

                            return null;
                        }

                        @Override
                        public void failure(Throwable e) {
                            if (!stopPolling()) return;
                            // The error type and message prefix come from the inherited
                            // getErrorType and logPrefix.
                            flow.dispatch(state.setUnsuccessful(getErrorType(e, state), logPrefix + " " + e.getMessage()));
                        }
                    });

                }
            }, 0, 2000);
            // Returned right away, marked NO_ERROR; the outcome arrives later through
            // flow.dispatch from the session callbacks.
            return state.setUnsuccessful(ErrorType.NO_ERROR, null);

        } else {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");

        }
    }

    /**
     * synchronized, so checking and setting isCancelled happen as one step. If two results race,
     * one caller gets true and dispatches, and the other gets false.
     */
    private synchronized boolean stopPolling() {
        if (isCancelled) return false;
        isCancelled = true;
        terminationTimer.cancel();
        return true;
    }

    @Override
    DeriveFlowState actionOut(DeriveFlowState state) {
        // Runs when the flow leaves this step. Later ticks and callbacks see isCancelled and do
        // nothing.
        terminationTimer.cancel();
        isCancelled = true;
        return state;
    }

}
