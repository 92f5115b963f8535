/*
 * Runs a state machine one step at a time on a background queue. A caller hands a state to
 * dispatch. The flow then looks up that state's transition, runs its exit action, and picks the
 * success or failure target. It runs the target's entry action on a copy with a fresh lock and
 * reports the result to the delegate. The lock ties each state to the step that produced it, so
 * stale states are dropped.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseFlow<S extends  BaseFlowState, T extends FlowStateType> {


    public interface FlowDelegate<S extends BaseFlowState>
    {
        void onStateChanged(S newState);
    }

    private FlowDelegate<S> delegate;
    private ExecutorService taskQueue;
    protected HashMap<T, FlowTransition<S>> transitions;

    private UUID lock;

    public FlowDelegate<S> getDelegate() {
        return delegate;
    }

    public void setDelegate(FlowDelegate<S> delegate) {
        this.delegate = delegate;
    }

    public BaseFlow()
    {
        transitions = new HashMap<>();

        // With at most one worker and an unbounded queue, dispatched steps run one after another
        // in submission order, never in parallel.
        taskQueue = new ThreadPoolExecutor(0, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public abstract void start();

    public void dispatch(S state)
    {
        UUID currentLock = lock;
        // Locks are compared by reference, so only the exact UUID object handed out by the last
        // transition passes. A null lock means no step has run yet, and then any state is
        // accepted.
        if (currentLock == null || currentLock == state.getLock())
        {
            taskQueue.submit(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the worker because an earlier queued step may have
                            // replaced the lock after this one was queued. For example, two quick
                            // dispatches of the same state both pass the first check, but only the
                            // first one runs.
                            if (lock != currentLock)
                            {
                                Log.d(BaseFlow.this.getClass().getName(), "Flow rejected lock. Returning...");
                                return;
                            }
                            try {
                                runDispatch(state);
                            } catch (RuntimeException e) {
                                Log.e(BaseFlow.this.getClass().getName(), "Flow transition failed", e);
                            }
                        }
                }
            );
        }
        else
        {
            Log.d(getClass().getName(), "Flow rejected lock. Returning...");
        }
    }

    private void runDispatch(S state)
    {
        Log.i(getClass().getName(), "doDispatch called...");

        FlowTransition<S> transition = transitions.get(state.getStateType());


        S stateOut = (S) transition.actionOut(state);
        FlowStateType newType = transition.isSuccess(stateOut) ? transition.success : transition.failure;

        FlowTransition<S> nextTransition = transitions.get(newType);
        // Replacing the lock before notifying the delegate invalidates every state handed out
        // earlier.
        UUID newLock = UUID.randomUUID();
        lock = newLock;

        BaseFlowState stateIn = nextTransition.actionIn((S) stateOut.transitionState(newLock, newType));

        String message = String.format("flow :: %s -> %s, HasError = %s, ErrorMsg = %s",
                state.getStateType(),
                newType,
                stateIn.getErrorType(),
                stateIn.getErrorMsg());
        Log.i(getClass().getName(), message);
        // The delegate is called here on the worker thread, whereas start calls it on the caller's
        // thread.
        getDelegate().onStateChanged((S) stateIn);
    }

}
