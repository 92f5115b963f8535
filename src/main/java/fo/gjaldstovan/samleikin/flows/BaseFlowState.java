/*
 * Common, mostly immutable data of a flow state: the state type, the last error, remaining
 * attempts, unlock time, and the lock BaseFlow uses to reject stale dispatches. Subclasses add
 * their own fields and produce copies through setUnsuccessful and transitionState.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Date;
import java.util.UUID;

public abstract class BaseFlowState {

    private UUID lock;

    private final FlowStateType stateType;
    private final ErrorType errorType;
    private final String errorMsg;
    private final int numberOfAttemptsLeft;
    private final Date timeWhenUnlocked;

    public BaseFlowState(UUID lock, FlowStateType stateType, ErrorType errorType, String errorMsg, int numberOfAttemptsLeft, Date timeWhenUnlocked) {
        this.lock = lock;
        this.stateType = stateType;
        this.errorType = errorType;
        this.errorMsg = errorMsg;
        this.numberOfAttemptsLeft = numberOfAttemptsLeft;
        this.timeWhenUnlocked = timeWhenUnlocked;
    }

    public FlowStateType getStateType() { return stateType; }
    public ErrorType getErrorType() { return errorType; }
    public String getErrorMsg() { return errorMsg; }
    public int getNumberOfAttemptsLeft() { return numberOfAttemptsLeft; }
    public Date getTimeWhenUnlocked() { return timeWhenUnlocked; }

    /**
     * In AuthFlowState this returns a copy carrying the given error and leaves the receiver
     * unchanged.
     */
    public abstract BaseFlowState setUnsuccessful(ErrorType errorType, String errorMsg);

    public UUID getLock() { return  lock; }

    // Builds a copy of this state with the given lock and state type.
    abstract BaseFlowState transitionState(UUID lock, FlowStateType stateType);
}
