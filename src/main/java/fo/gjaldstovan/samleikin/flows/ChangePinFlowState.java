/*
 * Holds one snapshot of the PIN change flow: the three PIN entries plus the lock, error, attempt
 * count and unlock time kept by BaseFlowState. Every change produces a new object through the full
 * constructor, so a new field must be added at each copy site. Setters are guarded by the current
 * state type: a call made in the wrong step logs an error and returns the same object unchanged.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import androidx.annotation.NonNull;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Date;
import java.util.UUID;

public class ChangePinFlowState extends BaseFlowState {

    /**
     * Each is null until written in its own entry step, since each setter below accepts exactly
     * one step.
     */
    public final String oldPin;
    public final String newPin;
    public final String validateNewPin;

    //region CONSTRUCTOR
    public ChangePinFlowState(UUID lock, FlowStateType flowState, ErrorType errorType, String errorMsg, String oldPin, String newPin, String validateNewPin, int numberOfAttemptsLeft, Date timeWhenUnlocked) {
        super(lock, flowState, errorType, errorMsg, numberOfAttemptsLeft, timeWhenUnlocked);
        this.oldPin = oldPin;
        this.newPin = newPin;
        this.validateNewPin = validateNewPin;
    }
    //endregion

    //region OVERRIDE
    @Override
    BaseFlowState transitionState(UUID lock, FlowStateType stateType) {
        // Copies every field, including any error type and message, and changes only the lock and
        // state type, so an error set earlier carries into the next state until replaced.
        return new ChangePinFlowState(lock, stateType, getErrorType(), getErrorMsg(), oldPin, newPin, validateNewPin, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    @Override
    public ChangePinFlowState setUnsuccessful(ErrorType errorType, String errorMsg) {
        // Keeps the lock and state type and replaces only the error pair.
        return new ChangePinFlowState(getLock(), getStateType(), errorType, errorMsg, oldPin, newPin, validateNewPin, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }
    //endregion

    //region SETTERS
    public ChangePinFlowState setOldPin(String oldPin) {
        // Example: called while in ENTER_NEW_PIN, this logs the message and oldPin keeps its
        // earlier value.
        if (getStateType() != ChangePinFlow.ChangePinFlowStateType.ENTER_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ChangePinFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), oldPin, newPin, validateNewPin, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public ChangePinFlowState setNewPin(String newPin) {
        if (getStateType() != ChangePinFlow.ChangePinFlowStateType.ENTER_NEW_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ChangePinFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), oldPin, newPin, validateNewPin, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public ChangePinFlowState setValidatePin(String validateNewPin) {
        if (getStateType() != ChangePinFlow.ChangePinFlowStateType.ENTER_VALIDATE_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ChangePinFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), oldPin, newPin, validateNewPin, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public ChangePinFlowState setTimeWhenUnlocked(Date timeWhenUnlocked) {
        // Unlock time and attempt count may only be written during SDK_CHECK_PROFILE.
        if (getStateType() != ChangePinFlow.ChangePinFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ChangePinFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), oldPin, newPin, validateNewPin, getNumberOfAttemptsLeft(), timeWhenUnlocked);
    }

    public ChangePinFlowState setNumberOfAttemptsLeft(int numberOfAttemptsLeft) {
        if (getStateType() != ChangePinFlow.ChangePinFlowStateType.SDK_CHECK_PROFILE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ChangePinFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), oldPin, newPin, validateNewPin, numberOfAttemptsLeft, getTimeWhenUnlocked());
    }
    //endregion

    @NonNull
    private String getMsg() {
        return "Bad State. Cannot assign property";
    }
}
