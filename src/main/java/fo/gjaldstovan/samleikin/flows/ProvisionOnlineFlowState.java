/*
 * Holds the data gathered during online provisioning as a value object. Every field is final, and
 * each public setter returns a new instance that copies all other fields along with the lock,
 * state type, error, attempt count and unlock time. Each setter first checks that the current
 * state type is the one step that owns the field. Otherwise it logs and returns the same instance,
 * so callers must always continue with the returned object. The transitionState override moves the
 * whole data set to a new lock and state type, while the private overloads fill groups of fields
 * without leaving the current step.
 */
package fo.gjaldstovan.samleikin.flows;

import android.util.Log;

import androidx.annotation.NonNull;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.Date;
import java.util.UUID;

public class ProvisionOnlineFlowState extends BaseFlowState {

    /**
     * These are the only non-null values setIdentityDocument accepts. It compares them with
     * equals, so case matters and "passport" is rejected.
     */
    public static final String IDENTITY_DOCUMENT_PASSPORT        = "Passport";
    public static final String IDENTITY_DOCUMENT_DRIVERLICENSE_DK     = "DriverLicenseDK";
    public static final String IDENTITY_DOCUMENT_DRIVERLICENSE_FO     = "DriverLicenseFO";

    /**
     * Fields keep the values the constructor received and change only when a setter below builds a
     * new instance.
     */
    public final String name;
    public final String ssn;
    public final String phone;
    public final String email;
    public final String identityDocument;
    public final String pin;
    public final String pinValidate;
    public final String ixsafenApplicantId;
    public final String ixsafenJwt;
    public final String sessionId;
    public final String provisionToken;
    public final String profileId;
    public final String termsAndConditions;
    public final String preferredLanguage;
    public final String countryCode;
    public final String countryPhoneCode;

    /**
     * Every parameter between errorMsg and numberOfAttemptsLeft is a String, so the compiler
     * cannot catch two swapped arguments. This order (ssn first, name after profileId,
     * provisionToken before the ixsafen values) differs from the field order, and every copy call
     * below must follow it exactly.
     */
    ProvisionOnlineFlowState(UUID lock, FlowStateType stateType, ErrorType errorType, String errorMsg,
                             String ssn, String phone, String email, String identityDocument, String pin, String pinValidate, String sessionId,
                             String profileId, String name,
                             String provisionToken, String ixsafenApplicantId, String ixsafenJwt, String countryCode, String countryPhoneCode, String termsAndConditions, String preferredLanguage,
                             int numberOfAttemptsLeft, Date timeWhenUnlocked) {
        // Lock, state type, error and attempt data are handed to BaseFlowState; only the
        // flow-specific strings are kept here.
        super(lock, stateType, errorType, errorMsg, numberOfAttemptsLeft, timeWhenUnlocked);
        this.name = name;
        this.provisionToken = provisionToken;
        this.ssn = ssn;
        this.phone = phone;
        this.email = email;
        this.ixsafenApplicantId = ixsafenApplicantId;
        this.ixsafenJwt = ixsafenJwt;
        this.identityDocument = identityDocument;
        this.pin = pin;
        this.pinValidate = pinValidate;
        this.sessionId = sessionId;
        this.profileId = profileId;
        this.countryCode = countryCode;
        this.countryPhoneCode = countryPhoneCode;
        this.termsAndConditions = termsAndConditions;
        this.preferredLanguage = preferredLanguage;
    }

    /**
     * Used for step changes. The copy gets the new lock and state type but keeps the error type
     * and message, so an earlier error stays on the state until another setUnsuccessful call
     * replaces it.
     */
    @Override
    BaseFlowState transitionState(UUID newLock, FlowStateType flowState) {
        return new ProvisionOnlineFlowState(newLock, flowState, getErrorType(), getErrorMsg(), this.ssn,
                this.phone, this.email, this.identityDocument, this.pin, this.pinValidate, this.sessionId, this.profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, this.preferredLanguage, getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Keeps the current lock and state type, so filling in citizen data does not advance the flow.
     * All six values are replaced together, and a null argument clears the stored value.
     */
    private ProvisionOnlineFlowState transitionState(String name, String ssn, String phone, String email, String countryCode, String countryPhoneCode) {
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(),
                ssn, phone, email, this.identityDocument, this.pin, this.pinValidate, this.sessionId, this.profileId, name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, countryCode, countryPhoneCode, this.termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Replaces only identityDocument; setIdentityDocument validates the value before it gets here.
     */
    private ProvisionOnlineFlowState transitionState(String identityDocument) {
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(),
                this.ssn, this.phone, this.email, identityDocument, this.pin, this.pinValidate, this.sessionId, this.profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Replaces all four session values in one copy and leaves every other field as it was.
     */
    private ProvisionOnlineFlowState transitionState(String sessionId, String ixsafenApplicantId, String ixsafenJwt, String provisionToken) {
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(),
                this.ssn, this.phone, this.email, this.identityDocument, this.pin, this.pinValidate, sessionId, this.profileId, this.name,
                provisionToken, ixsafenApplicantId, ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    //-------------------------------
    //---------Transitions-----------
    //-------------------------------

    public ProvisionOnlineFlowState setCitizenData(String name, String ssn, String phone, String email, String countryCode, String countryPhoneCode) {
        // Every setter uses this guard. Outside its owning step the call only logs getMsg() under
        // the class name and returns this, with no exception and no change.
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_CITIZEN_DATA) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return transitionState(name, ssn, phone, email, countryCode, countryPhoneCode);
    }

    public ProvisionOnlineFlowState setIdentityDocument(String identityDocument) {
        // The step check comes before the value check, so in any other step even an invalid
        // document value is only logged, not thrown.
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_IDENTITY_DOCUMENT) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        // Null passes this check and is stored as is, clearing any earlier choice. Any other value
        // outside the three constants throws: "DriverLicenseFO" is stored, but "DriverLicenseSE"
        // raises IllegalArgumentException.
        if (identityDocument != null && !IDENTITY_DOCUMENT_PASSPORT.equals(identityDocument) && !IDENTITY_DOCUMENT_DRIVERLICENSE_DK.equals(identityDocument) && !IDENTITY_DOCUMENT_DRIVERLICENSE_FO.equals(identityDocument)) {
            throw new IllegalArgumentException("Identity document must be either "+IDENTITY_DOCUMENT_PASSPORT+", "+ IDENTITY_DOCUMENT_DRIVERLICENSE_DK +", or "+
                    IDENTITY_DOCUMENT_DRIVERLICENSE_FO);
        }
        return transitionState(identityDocument);
    }

    public ProvisionOnlineFlowState setPin(String pin) {
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        // pin and pinValidate are stored by separate setters in separate steps (ENTER_PIN and
        // ENTER_VALIDATE_PIN); nothing in this class compares them.
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.ssn,
                this.phone, this.email, this.identityDocument, pin, this.pinValidate, this.sessionId, this.profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    public ProvisionOnlineFlowState setPinValidate(String pinValidate) {
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.ENTER_VALIDATE_PIN) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.ssn,
                this.phone, this.email, this.identityDocument, this.pin, pinValidate, this.sessionId, this.profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Valid only in TS_CREATE_ONLINE_SESSION; the four values go in together through the private
     * overload.
     */
    public ProvisionOnlineFlowState setSessionData(String sessionId, String ixsafenApplicantId, String ixsafenJwt,  String provisionToken) {
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_CREATE_ONLINE_SESSION) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return transitionState(sessionId, ixsafenApplicantId, ixsafenJwt, provisionToken);
    }

    /**
     * profileId can be written only while the state type is TS_PROVISION.
     */
    public ProvisionOnlineFlowState setProfileId(String profileId) {
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_PROVISION) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.ssn,
                this.phone, this.email, this.identityDocument, this.pin, this.pinValidate, this.sessionId, profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * preferredLanguage is written only in the PREFERRED_LANGUAGE step; every other field is
     * copied unchanged.
     */
    public ProvisionOnlineFlowState setPreferredLanguage(String preferredLanguage) {
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.PREFERRED_LANGUAGE) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.ssn,
                this.phone, this.email, this.identityDocument, this.pin, this.pinValidate, this.sessionId, this.profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * termsAndConditions belongs to the TS_CONDITIONS step and cannot be set anywhere else.
     */
    public ProvisionOnlineFlowState setTermsAndConditions(String termsAndConditions) {
        if (getStateType() != ProvisionOnlineFlow.ProvisionOnlineFlowStateType.TS_CONDITIONS) {
            Log.e(getClass().getName(), getMsg());
            return this;
        }
        return new ProvisionOnlineFlowState(getLock(), getStateType(), getErrorType(), getErrorMsg(), this.ssn,
                this.phone, this.email, this.identityDocument, this.pin, this.pinValidate, this.sessionId, this.profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Unlike the setters, this works in any step. It keeps the lock, state type and all data, and
     * replaces only the error type and message.
     */
    @Override
    public ProvisionOnlineFlowState setUnsuccessful(ErrorType errorType, String msg) {
        return new ProvisionOnlineFlowState(getLock(), getStateType(), errorType, msg, this.ssn,
                this.phone, this.email, this.identityDocument, this.pin, this.pinValidate, this.sessionId, this.profileId, this.name,
                this.provisionToken, this.ixsafenApplicantId, this.ixsafenJwt, this.countryCode, this.countryPhoneCode, this.termsAndConditions, this.preferredLanguage,
                getNumberOfAttemptsLeft(), getTimeWhenUnlocked());
    }

    /**
     * Every rejected setter logs this shared text from the state guards.
     */
    @NonNull
    private String getMsg() {
        return "Bad State. Cannot assign property";
    }
}
