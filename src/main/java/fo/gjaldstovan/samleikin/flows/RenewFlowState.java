/*
 * Carries the data collected during renewal: the current PIN, the new PIN and its repeat, session
 * values, the fetched request and its id, and the new profile id. Every field is final. Each
 * setter returns a new instance copying everything else, but only when the state type matches the
 * step that owns the field; otherwise it logs and returns the same instance. The transitionState
 * override moves the data to a new lock and state type, and setUnsuccessful records an error in
 * any step. Attempt count and unlock time live in BaseFlowState and can be replaced only during
 * SDK_CHECK_PROFILE.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import androidx.annotation.NonNull;

import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Date;
import java.util.UUID;

public class RenewFlowState extends BaseFlowState {

    public final String pin;
    public final String newPin;
    public final String validateNewPin;
    public final String sessionId;
    /**
     * The request object is passed by reference into every copy, so all copies share the same
     * instance.
     */
    public final RequestAuthOrSign request;
    public final String requestId;
    public final String provisionToken;
    public final String newProfileId;

    /**
     * Argument order is pin, newPin, validateNewPin, sessionId, provisionToken, requestId,
     * request, newProfileId, which differs from the field order. The String arguments can be
     * swapped without a compile error, so every copy below must keep this order.
     */
    RenewFlowState(UUID lock, FlowStateType stateType, ErrorType errorType, String errorMsg, String pin, String newPin, String validateNewPin, String sessionId, String provisionToken,
                   String requestId, RequestAuthOrSign request, String newProfileId,
                   int numberOfAttemptsLeft, Date timeWhenUnlocked) {
        super(lock, stateType, errorType, errorMsg, numberOfAttemptsLeft, timeWhenUnlocked);
        this.pin = pin;
        this.newPin = newPin;
        this.validateNewPin = validateNewPin;
        this.sessionId = sessionId;
        this.provisionToken = provisionToken;
        this.requestId = requestId;
        this.request = request;
        this.newProfileId = newProfileId;
    }

    /**
     * Keeps error type and message across the step change, so an error stays on the state until
     * setUnsuccessful replaces it.
     */
    @Override
    BaseFlowState transitionState(UUID newLock, FlowStateType flowState) {
        return new RenewFlowState(newLock, flowState, getErrorType(), getErrorMsg(), this.pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Has no step check, unlike the setters; only the error type and message change.
     */
    @Override
    public RenewFlowState setUnsuccessful(ErrorType errorType, String msg) {
        return new RenewFlowState(getLock(), getStateType(), errorType, msg, this.pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    @NonNull
    private String getMsg() {
        return "Bad State. Cannot assign property";
    }

    //-------------------------------
    //---------Transitions-----------
    //-------------------------------

    public RenewFlowState setPin(String pin) {
        // Every setter uses this guard: outside its step the value is dropped, the message is
        // logged and this is returned.
        if (getStateType() != RenewFlow.RenewFlowStateType.ENTER_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public RenewFlowState setNewPin(String newPin) {
        // For example, calling setNewPin("x") while in ENTER_PIN only logs, and the returned
        // instance still holds the old newPin.
        if (getStateType() != RenewFlow.RenewFlowStateType.ENTER_NEW_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * newProfileId is written in SDK_FETCH_MESSAGE, the step whose transition leads on to
     * ENTER_NEW_PIN.
     */
    public RenewFlowState setNewProfileId(String newProfileId) {
        if (getStateType() != RenewFlow.RenewFlowStateType.SDK_FETCH_MESSAGE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Writes validateNewPin, and only during ENTER_VALIDATE_NEW_PIN; it is not compared with
     * newPin here.
     */
    public RenewFlowState setNewValidationPin(String validateNewPin) {
        if (getStateType() != RenewFlow.RenewFlowStateType.ENTER_VALIDATE_NEW_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, this.newPin, validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * sessionId and provisionToken are replaced together during TS_CREATE_SESSION.
     */
    public RenewFlowState setSessionData(String sessionId, String provisionToken) {
        if (getStateType() != RenewFlow.RenewFlowStateType.TS_CREATE_SESSION) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, this.newPin, this.validateNewPin, sessionId,
                provisionToken, this.requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * requestId is set in SDK_GET_REQUEST_ID, one step before SDK_FETCH_REQUEST sets request.
     */
    public RenewFlowState setRequestId(String requestId) {
        if (getStateType() != RenewFlow.RenewFlowStateType.SDK_GET_REQUEST_ID) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Stores the request object only while in SDK_FETCH_REQUEST; the requestId set earlier is
     * copied unchanged.
     */
    public RenewFlowState setRequest(RequestAuthOrSign request) {
        if (getStateType() != RenewFlow.RenewFlowStateType.SDK_FETCH_REQUEST) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, request, this.newProfileId, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * This setter and setNumberOfAttemptsLeft are both tied to SDK_CHECK_PROFILE, so in any later
     * step new lockout data is logged and ignored.
     */
    public RenewFlowState setTimeWhenUnlocked(Date timeWhenUnlocked) {
        if (getStateType() != RenewFlow.RenewFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, this.newProfileId, getNumberOfAttemptsLeft(), timeWhenUnlocked);
    }

    /**
     * Any int is stored as given, including zero or a negative number; no range check happens
     * here.
     */
    public RenewFlowState setNumberOfAttemptsLeft(int numberOfAttemptsLeft) {
        if (getStateType() != RenewFlow.RenewFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new RenewFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.pin, this.newPin, this.validateNewPin, this.sessionId,
                this.provisionToken, this.requestId, this.request, this.newProfileId,
                numberOfAttemptsLeft, getTimeWhenUnlocked());
    }
}
