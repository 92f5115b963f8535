/*
 * Polls the TS manager for the state's session until its status is READYFORPROVISIONING, then
 * dispatches the unchanged state to the flow. actionIn checks the state, starts the timer and
 * returns at once with NO_ERROR. The timer thread, both getSession callbacks and actionOut share
 * the isCancelled flag and the timer. Once any of them sets the flag, later ticks and late
 * callbacks do nothing. A failed lookup dispatches an unsuccessful state and also ends the
 * polling.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.TSManager;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.model.ProvisionSession;

import java.util.Timer;
import java.util.TimerTask;

public class FlowTransitionRenewTSWaitForReadyForProvisioning extends FlowTransition<RenewFlowState> {
    RenewFlow flow;
    /**
     * Set when an outcome is dispatched or the transition is left; checked before each poll and in
     * each callback.
     */
    private Boolean isCancelled = false;
    /**
     * Created once in the constructor and cancelled on success, on failure or in actionOut.
     */
    private Timer terminationTimer;

    FlowTransitionRenewTSWaitForReadyForProvisioning(RenewFlow flow, FlowStateType success, FlowStateType failure) {
        super(success, failure);
        this.flow = flow;
        terminationTimer = new Timer();
    }

    @Override
    RenewFlowState actionIn(final RenewFlowState state) {
        if (state.sessionId == null || state.provisionToken == null ||
                state.getStateType() != RenewFlow.RenewFlowStateType.TS_WAIT_FOR_READY_FOR_PROVISIONING) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
                    this.getClass().getSimpleName() + " received invalid arguments");
        }
        // Captured once so every timer tick polls through the same manager instance.
        final TSManager manager = getTSManager();

        // Poll the session status every 2 seconds until it is ready for provisioning
        terminationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first run comes immediately because the initial delay is 0; ticks firing
                // after a result or actionOut return without sending a request.
                if (isCancelled) return;

                manager.getSession(state.sessionId, new Callback<ProvisionSession, Void>() {
                    @Override
                    public Void call(ProvisionSession result) {
                        // Any other status, including null, leaves the timer running, so the next
                        // tick polls again.
                        if (!isCancelled && "READYFORPROVISIONING".equals(result.getStatus())) {
                            // The flag is set before cancelling so responses to polls already in
                            // flight see it and stop.
                            isCancelled = true;
                            terminationTimer.cancel();
                            flow.dispatch(state);
                        }
                        return null;
                    }

                    @Override
                    public void failure(Throwable exception) {
                        // A failure arriving after success, an earlier failure or actionOut is
                        // ignored.
                        if (isCancelled) return;
                        isCancelled = true;
                        terminationTimer.cancel();
                        flow.dispatch(state.setUnsuccessful(getErrorType(exception, state),
                                logPrefix + " " + exception.getMessage()));
                    }
                });
            }
        }, 0, 2000);

        // Returned at once while polling continues on the timer thread; the real result comes
        // later through flow.dispatch.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

    @Override
    RenewFlowState actionOut(final RenewFlowState state) {
        // Leaving the state stops the timer and marks it cancelled, so a response still in flight
        // does not dispatch.
        terminationTimer.cancel();
        isCancelled = true;
        return state;
    }
}
