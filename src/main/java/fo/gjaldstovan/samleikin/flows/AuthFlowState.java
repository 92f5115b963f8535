/*
 * Holds the immutable state passed between steps of the authentication flow. Every setter returns
 * a new copy with one field changed and leaves this instance untouched, so callers must keep the
 * returned value. Most setters work only in the one state type where that field is produced;
 * called anywhere else, they log an error and return this same instance unchanged. BaseFlow uses
 * transitionState to carry the data into the next state under a new lock.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import androidx.annotation.NonNull;

import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Date;
import java.util.UUID;

public class AuthFlowState extends BaseFlowState {

    /**
     * Filled during SDK_GET_REQUEST_ID; null before that.
     */
    public final String requestId;
    /**
     * Filled during SDK_FETCH_REQUEST.
     */
    public final RequestAuthOrSign request;

    /**
     * Set during ENTER_ACCEPT or GUIDE; proof of possession starts with it already true.
     */
    public final boolean accepted;
    /**
     * Set during ENTER_PIN.
     */
    public final String pin;
    public final boolean isProofOfPossession;

    /**
     * Package-private, so states are built only within this package and by the copy methods here.
     * Every argument is stored as given, with no checks.
     */
    AuthFlowState(UUID lock,
                  FlowStateType stateType,
                  ErrorType errorType,
                  String errorMsg,
                  boolean accepted,
                  String pin,
                  boolean isProofOfPossession,
                  String requestId,
                  RequestAuthOrSign request,
                  int numberOfAttemptsLeft,
                  Date timeWhenUnlocked)
    {
        super(lock, stateType, errorType,errorMsg, numberOfAttemptsLeft, timeWhenUnlocked);
        this.requestId = requestId;
        this.request = request;
        this.accepted = accepted;
        this.pin = pin;
        this.isProofOfPossession = isProofOfPossession;
    }

    public AuthFlowState setAccepted(boolean accepted) {
        // Accepted may be set in either consent state: ENTER_ACCEPT for authentication, GUIDE for
        // proof of possession. Calling it in, say, ENTER_PIN leaves accepted as it was.
        if (!(
                getStateType() == AuthFlow.AuthFlowStateType.ENTER_ACCEPT
                        ||  getStateType() == AuthFlow.AuthFlowStateType.GUIDE
            ))
        {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new AuthFlowState(
                getLock(),
                getStateType(),
                getErrorType(),
                getErrorMsg(),
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                getTimeWhenUnlocked()
        );
    }

    public AuthFlowState setPin(String pin) {
        if (getStateType() != AuthFlow.AuthFlowStateType.ENTER_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new AuthFlowState(
                getLock(),
                getStateType(),
                getErrorType(),
                getErrorMsg(),
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                getTimeWhenUnlocked());
    }

    public AuthFlowState setRequestId(String requestId) {
        if (getStateType() != AuthFlow.AuthFlowStateType.SDK_GET_REQUEST_ID) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new AuthFlowState(
                getLock(),
                getStateType(),
                getErrorType(),
                getErrorMsg(),
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                getTimeWhenUnlocked());
    }

    public AuthFlowState setRequest(RequestAuthOrSign request) {
        if (getStateType() != AuthFlow.AuthFlowStateType.SDK_FETCH_REQUEST) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new AuthFlowState(
                getLock(),
                getStateType(),
                getErrorType(),
                getErrorMsg(),
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                getTimeWhenUnlocked());
    }

    /**
     * There is no state type check: an error can be attached in any state, replacing any previous
     * error type and message.
     */
    public AuthFlowState setError(ErrorType error, String msg) {
        return new AuthFlowState(
                getLock(),
                getStateType(),
                error,
                msg,
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                getTimeWhenUnlocked());
    }

    /**
     * Copies every field except lock and state type, so an error type and message carry over into
     * the next state until a later call replaces them.
     */
    @Override
    BaseFlowState transitionState(UUID lock, FlowStateType type) {
        return new AuthFlowState(
                lock,
                type,
                getErrorType(),
                getErrorMsg(),
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                getTimeWhenUnlocked());
    }

    /**
     * Gives the same result as setError; this is the override BaseFlowState declares for code that
     * knows only the base type.
     */
    @Override
    public AuthFlowState setUnsuccessful(ErrorType error, String msg) {
        return new AuthFlowState(
                getLock(),
                getStateType(),
                error,
                msg,
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                getTimeWhenUnlocked());
    }

    /**
     * Attempts left and unlock time are accepted only during SDK_CHECK_PROFILE; after that they
     * ride along unchanged through later states.
     */
    public AuthFlowState setNumberOfAttemptsLeft(int numberOfAttemptsLeft) {
        if (getStateType() != AuthFlow.AuthFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new AuthFlowState(
                getLock(),
                getStateType(),
                getErrorType(),
                getErrorMsg(),
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                numberOfAttemptsLeft,
                getTimeWhenUnlocked());
    }

    public AuthFlowState setTimeWhenUnlocked(Date timeWhenUnlocked) {
        if (getStateType() != AuthFlow.AuthFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new AuthFlowState(
                getLock(),
                getStateType(),
                getErrorType(),
                getErrorMsg(),
                accepted,
                pin,
                isProofOfPossession,
                requestId,
                request,
                getNumberOfAttemptsLeft(),
                timeWhenUnlocked);
    }

    /**
     * Shared text for every rejected assignment.
     */
    @NonNull
    private String getMsg() {
        return "Bad State. Cannot assign property";
    }
}
