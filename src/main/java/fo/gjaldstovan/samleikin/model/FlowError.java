/*
 * Describes an error in a flow as a type plus a user-facing title and message, built through the
 * static factories. Each factory picks an ErrorType and looks up the matching string resources
 * through the Context passed in. The text is resolved once, at creation, in that Context's
 * language, and because the class is Serializable it travels with the object afterwards. Some
 * factories leave title and message null and never read their Context: no error, unknown, user
 * interrupt, back button, no profile and PIN reuse.
 */
package fo.gjaldstovan.samleikin.model;

import android.content.Context;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.io.Serializable;

public class FlowError implements Serializable {
    /**
     * Static, so it is not part of the serialized form. The factories use their own context
     * parameter instead.
     */
    protected static Context context;

    /**
     * Set by every factory; only the no-argument constructor on its own leaves it null.
     */
    private ErrorType errorType;

    /**
     * Localized at creation, and null for the outcomes that carry no text.
     */
    private String title;

    private String message;

    /**
     * Creates an error with all fields null. The factories fill the fields directly, since the
     * class has no setters.
     */
    public FlowError(){
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each factory follows the same steps: create a new instance, set its ErrorType, then read the
     * title and message from string resources through the given Context. Changing a text therefore
     * means editing the resources, not this class.
     */
    public static FlowError appNeedsUpdate(final Context context) {
        FlowError flowError = new FlowError();

        // Uses the update_required resources rather than an error_type_ pair like the other
        // factories.
        flowError.errorType = ErrorType.ERROR_APP_NEEDS_UPDATE;
        flowError.title = context.getString(R.string.update_required_title);
        flowError.message = context.getString(R.string.update_required_message);

        return flowError;
    }

    public static FlowError badServerResponse(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_BAD_SERVER_RESPONSE;
        flowError.title = context.getString(R.string.error_type_title_bad_server_response);
        flowError.message= context.getString(R.string.error_type_message_bad_server_response);

        return flowError;
    }

    public static FlowError communicationWithServer(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_COMMUNICATION_WITH_SERVER;
        flowError.title = context.getString(R.string.error_type_title_communication_with_server);
        flowError.message= context.getString(R.string.error_type_message_communication_with_server);

        return flowError;
    }

    /**
     * Represents success as a FlowError of type NO_ERROR with no text; the context argument is not
     * read.
     */
    public static FlowError noError(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.NO_ERROR;
        flowError.title = null;
        flowError.message = null;

        return flowError;
    }

    public static FlowError illegalStateTransition(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_ILLEGAL_STATE_TRANSITION;
        flowError.title = context.getString(R.string.error_type_title_illegal_state_transition);
        flowError.message= context.getString(R.string.error_type_message_illegal_state_transition);

        return flowError;
    }

    public static FlowError invalidQRFormat(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_INVALID_QR_FORMAT;
        flowError.title = context.getString(R.string.error_type_title_invalid_qr_format);
        flowError.message= context.getString(R.string.error_type_message_invalid_qr_format);

        return flowError;
    }

    public static FlowError invalidPINFormat(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_INVALID_PIN_FORMAT;
        flowError.title = context.getString(R.string.error_type_title_invalid_pin_format);
        flowError.message= context.getString(R.string.error_type_message_invalid_pin_format);

        return flowError;
    }

    public static FlowError invalidPINValidate(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_INVALID_PIN_VALIDATE;
        flowError.title = context.getString(R.string.error_type_title_invalid_pin_validate);
        flowError.message= context.getString(R.string.error_type_message_invalid_pin_validate);

        return flowError;
    }

    public static FlowError wrongPin(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_WRONG_PIN;
        flowError.title = context.getString(R.string.error_type_title_wrong_pin);
        flowError.message= context.getString(R.string.error_type_message_wrong_pin);

        return flowError;
    }

    public static FlowError newPINMustNotMatchOldPIN(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_NEW_PIN_MUST_NOT_MATCH_OLD_PIN;
        flowError.title = context.getString(R.string.error_type_title_new_pin_must_not_match_old_pin);
        flowError.message= context.getString(R.string.error_type_message_new_pin_must_not_match_old_pin);

        return flowError;
    }

    public static FlowError loginAttemptFailedPossiblyPIN(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_LOGIN_ATTEMPT_FAILED_POSSIBLY_PIN;
        flowError.title = context.getString(R.string.error_type_title_login_attempt_failed_possibly_pin);
        flowError.message= context.getString(R.string.error_type_message_login_attempt_failed_possibly_pin);

        return flowError;
    }

    public static FlowError profileDeleted(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_PROFILE_DELETED;
        flowError.title = context.getString(R.string.error_type_title_profile_deleted);
        flowError.message= context.getString(R.string.error_type_message_profile_deleted);

        return flowError;
    }

    /**
     * The message resource is a format string filled in order with lockCount and then
     * maxLockCount. For 2 and 5, the first placeholder gets 2 and the second gets 5.
     */
    public static FlowError profileLocked(final Context context, final int lockCount, final int maxLockCount){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_PROFILE_LOCKED;
        flowError.title = context.getString(R.string.error_type_title_profile_locked);
        flowError.message = String.format(context.getString(R.string.error_type_message_profile_locked), lockCount, maxLockCount);

        return flowError;
    }

    /**
     * ERROR_UNKNOWN carries no title or message; the context argument is not read.
     */
    public static FlowError unknown(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_UNKNOWN;
        flowError.title = null;
        flowError.message= null;

        return flowError;
    }

    /**
     * The interruption and back-button outcomes carry only a type, with no text.
     */
    public static FlowError userInterrupt(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_USER_INTERRUPT;
        flowError.title = null;
        flowError.message = null;

        return flowError;
    }

    /**
     * Unlike the interrupt and back-button cases, a decline has its own title and message.
     */
    public static FlowError userDeclined(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_USER_DECLINED;
        flowError.title = context.getString(R.string.error_type_title_user_declined_application);
        flowError.message = context.getString(R.string.error_type_message_user_declined_application);

        return flowError;
    }

    public static FlowError userPressedBackButton(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_USER_PRESSES_BACK_BUTTON;
        flowError.title = null;
        flowError.message = null;

        return flowError;
    }

    /**
     * No profile and, further down, PIN reuse are also type-only errors with null text.
     */
    public static FlowError noProfileAvailable(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_NO_PROFILE_AVAILABLE;
        flowError.title = null;
        flowError.message = null;

        return flowError;
    }

    /**
     * The four service-unavailable factories differ only in type and resource pair: provision,
     * online provision, renew and derive.
     */
    public static FlowError serviceUnavailableProvision(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_PROVISION;
        flowError.title = context.getString(R.string.error_type_title_service_unavailable_provision);
        flowError.message = context.getString(R.string.error_type_message_service_unavailable_provision);

        return flowError;
    }

    public static FlowError serviceUnavailableProvisionOnline(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_PROVISION_ONLINE;
        flowError.title = context.getString(R.string.error_type_title_service_unavailable_online_provision);
        flowError.message = context.getString(R.string.error_type_message_service_unavailable_online_provision);

        return flowError;
    }

    public static FlowError serviceUnavailableRenew(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_RENEW;
        flowError.title = context.getString(R.string.error_type_title_service_unavailable_renew);
        flowError.message = context.getString(R.string.error_type_message_service_unavailable_renew);

        return flowError;
    }

    public static FlowError serviceUnavailableDerive(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_DERIVE;
        flowError.title = context.getString(R.string.error_type_title_service_unavailable_derive);
        flowError.message = context.getString(R.string.error_type_message_service_unavailable_derive);

        return flowError;
    }

    public static FlowError pinReuseNotAllowed(final Context context){
        FlowError flowError = new FlowError();

        flowError.errorType = ErrorType.ERROR_PIN_REUSE_NOT_ALLOWED;
        flowError.title = null;
        flowError.message = null;

        return flowError;
    }
}
