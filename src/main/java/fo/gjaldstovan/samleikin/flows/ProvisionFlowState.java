/*
 * Immutable state record for the provisioning flow: every field is final, and a setter that is
 * allowed builds a new instance instead of changing this one. Each setter works only in the state
 * type that produces its value, such as SCAN_QR for the session id and token or TS_PROVISION for
 * the profile id. In any other type it logs an error and returns this state unchanged.
 * transitionState copies all data into a new state under a given lock and type. setUnsuccessful
 * replaces only the error type and message, so collected values carry forward through the whole
 * flow.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import androidx.annotation.NonNull;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Date;
import java.util.UUID;

public class ProvisionFlowState extends BaseFlowState {
    public final String sessionId;
    public final String provisionToken;
    public final String urlPin;
    public final String pin;
    public final String pinValidate;
    public final String profileId;

    /**
     * Argument order differs from field order: urlPin, pin, pinValidate and profileId come before
     * sessionId and provisionToken, so positional calls must follow this list.
     */
    ProvisionFlowState(UUID lock, FlowStateType type, ErrorType errorType, String errorMsg, String urlPin,
                       String pin, String pinValidate, String profileId, String sessionId, String provisionToken,
                       int numberOfAttemptsLeft, Date timeWhenUnlocked) {
        super(lock, type, errorType, errorMsg, numberOfAttemptsLeft, timeWhenUnlocked);
        this.sessionId = sessionId;
        this.provisionToken = provisionToken;
        this.urlPin = urlPin;
        this.pin = pin;
        this.pinValidate = pinValidate;
        this.profileId = profileId;
    }

    public ProvisionFlowState setSessionId(String sessionId) {
        // Only SCAN_QR may set the session id; called in GUIDE, for example, it logs the bad-state
        // message and the caller gets the same object back with sessionId unchanged.
        if (this.getStateType() != ProvisionFlow.ProvisionFlowStateType.SCAN_QR) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), urlPin, pin, pinValidate, profileId,
                sessionId, provisionToken, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Also limited to SCAN_QR, so the session id and token are set one after the other on
     * successive new instances while still in that state.
     */
    public ProvisionFlowState setProvisionToken(String provisionToken) {
        if (this.getStateType() != ProvisionFlow.ProvisionFlowStateType.SCAN_QR) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), urlPin, pin, pinValidate, profileId,
                sessionId, provisionToken, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public ProvisionFlowState setPin(String pin) {
        // Only ENTER_PIN may set the first PIN.
        if (this.getStateType() != ProvisionFlow.ProvisionFlowStateType.ENTER_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), urlPin, pin, pinValidate, profileId,
                sessionId, provisionToken, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public ProvisionFlowState setValidatePin(String validatePin) {
        // The parameter name differs from the field, so validatePin is passed in the pinValidate
        // position.
        if (this.getStateType() != ProvisionFlow.ProvisionFlowStateType.ENTER_VALIDATE_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), urlPin, pin, validatePin, profileId,
                sessionId, provisionToken, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public ProvisionFlowState setProfileId(String profileId) {
        // Only TS_PROVISION may set the profile id.
        if (this.getStateType() != ProvisionFlow.ProvisionFlowStateType.TS_PROVISION) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), urlPin, pin, pinValidate, profileId,
                sessionId, provisionToken, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    @Override
    public ProvisionFlowState setUnsuccessful(ErrorType errorType, String errorMsg) {
        // Lock, state type and all data are kept; passing NO_ERROR with a null message clears an
        // earlier error.
        return new ProvisionFlowState(getLock(), getStateType(), errorType, errorMsg, urlPin, pin, pinValidate, profileId,
                sessionId, provisionToken, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    @Override
    BaseFlowState transitionState(UUID lock, FlowStateType stateType) {
        // Error type and message carry over into the new state; within this class only
        // setUnsuccessful changes them.
        return new ProvisionFlowState(lock, stateType, getErrorType(), getErrorMsg(),
                urlPin, pin, pinValidate, profileId, sessionId, provisionToken, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    @NonNull
    private String getMsg() {
        return "Bad State. Cannot assign property";
    }
}
