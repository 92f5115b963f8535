/*
 * Holds one snapshot of the derive flow: the PIN, the session data, the fetched request, and the
 * lock, error, attempt count and unlock time from BaseFlowState. Each change returns a new object
 * through the full constructor. Each setter works only in the step that produces its data and
 * otherwise logs an error and returns the same object. The fields fill in as the flow advances:
 * pin at ENTER_PIN, the session trio at TS_CREATE_SESSION, request at SDK_FETCH_REQUEST.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import androidx.annotation.NonNull;

import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Date;
import java.util.UUID;

public class DeriveFlowState extends BaseFlowState {

    /**
     * All null at start, and each is written only by the guarded setter for its step.
     */
    public final String pin;
    public final String sessionId;
    public final String profileId;
    public final String provisionToken;
    public final RequestAuthOrSign request;

    //region CONSTRUCTOR
    DeriveFlowState(UUID lock, FlowStateType flowState, ErrorType errorType, String errorMsg, String pin, String sessionId, String profileId, String provisionToken, RequestAuthOrSign request, int numberOfAttemptsLeft, Date timeWhenUnlocked) {
        super(lock, flowState, errorType, errorMsg, numberOfAttemptsLeft, timeWhenUnlocked);
        this.pin = pin;
        this.sessionId = sessionId;
        this.profileId = profileId;
        this.provisionToken = provisionToken;
        this.request = request;
    }
    //endregion

    //region OVERRIDE
    @Override
    DeriveFlowState transitionState(UUID lock, FlowStateType stateType) {
        // Copies everything but the lock and state type, so an error stays attached to the next
        // state until replaced.
        return new DeriveFlowState(lock, stateType, getErrorType(), getErrorMsg(), pin, sessionId, profileId, provisionToken, request, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    @Override
    public DeriveFlowState setUnsuccessful(ErrorType errorType, String errorMsg) {
        // Keeps the lock and state type, replacing only the error pair.
        return new DeriveFlowState(getLock(), getStateType(), errorType, errorMsg, pin, sessionId, profileId, provisionToken, request, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }
    //endregion

    //region SETTERS
    public DeriveFlowState setPin(String pin) {
        if (getStateType() != DeriveFlow.DeriveFlowStateType.ENTER_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new DeriveFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), pin, sessionId, profileId, provisionToken, request, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Parameter order is sessionId, provisionToken, profileId, unlike the constructor's sessionId,
     * profileId, provisionToken; callers must follow this order, and the copy below passes each
     * value into its matching constructor slot.
     */
    public DeriveFlowState setSessionData(String sessionId, String provisionToken, String profileId) {
        if (getStateType() != DeriveFlow.DeriveFlowStateType.TS_CREATE_SESSION) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new DeriveFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), pin, sessionId, profileId, provisionToken, request, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public DeriveFlowState setRequest(RequestAuthOrSign request) {
        if (getStateType() != DeriveFlow.DeriveFlowStateType.SDK_FETCH_REQUEST) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new DeriveFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), pin, sessionId, profileId, provisionToken, request, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public DeriveFlowState setTimeWhenUnlocked(Date timeWhenUnlocked) {
        // Attempt count and unlock time are writable only during SDK_CHECK_PROFILE; example:
        // called in ENTER_PIN, this logs and the old unlock time stays.
        if (getStateType() != DeriveFlow.DeriveFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new DeriveFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), pin, sessionId, profileId, provisionToken, request, getNumberOfAttemptsLeft(), timeWhenUnlocked);
    }

    public DeriveFlowState setNumberOfAttemptsLeft(int numberOfAttemptsLeft) {
        if (getStateType() != DeriveFlow.DeriveFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new DeriveFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), pin, sessionId, profileId, provisionToken, request, numberOfAttemptsLeft, getTimeWhenUnlocked());
    }
    //endregion

    @NonNull
    private String getMsg() {
        return "Bad State. Cannot assign property";
    }
}
