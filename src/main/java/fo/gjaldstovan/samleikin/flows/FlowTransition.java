/*
 * Base for one step of a flow: it stores the success and failure target states, checks or prepares
 * the incoming state in actionIn, may adjust it in actionOut, and judges the result in isSuccess.
 * Subclasses reach the service managers through the getters and turn caught errors into ErrorType
 * values with getErrorType.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.IdpManager;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.TSException;
import fo.gjaldstovan.samleikin.managers.TSManager;

public abstract class FlowTransition<S extends BaseFlowState> {

    /**
     * getClass() runs on the instance, so this holds the concrete subclass name.
     */
    protected final String logPrefix = getClass().getSimpleName();

    final FlowStateType success;
    final FlowStateType failure;

    FlowTransition(FlowStateType success, FlowStateType failure) {
        this.success = success;
        this.failure = failure;
    }

    boolean isSuccess(S state) {
        // Default rule: success means no error is recorded; some subclasses replace this with a
        // flag on the state.
        return state.getErrorType() == ErrorType.NO_ERROR;
    }

    /**
     * The SDK manager is a shared instance, while the TS and Idp getters build a new manager on
     * each call.
     */
    protected PersonalSDKManager getPersonalSDKManager() {
        return PersonalSDKManager.getInstance();
    }

    protected TSManager getTSManager() {
        return new TSManager();
    }

    protected IdpManager getIdpManager() {
        return new IdpManager();
    }

    /**
     * Anything other than a TSException, including null, gives ERROR_UNKNOWN. For
     * ServiceUnavailable the state class picks the error, tested in the order shown with the first
     * match winning; example: a ServiceUnavailable TSException with a DeriveFlowState gives
     * ERROR_SERVICE_UNAVAILABLE_DERIVE, while a state of any other listed class gets its own kind
     * and an unlisted class gets ERROR_COMMUNICATION_WITH_SERVER.
     */
    protected ErrorType getErrorType(Throwable throwable, BaseFlowState flowState) {
        ErrorType errorType = ErrorType.ERROR_UNKNOWN;
        if (throwable != null && throwable instanceof TSException) {
            TSException tsException = (TSException) throwable;
            switch (tsException.getStatus()) {
                case NeedsUpdate:
                    errorType = ErrorType.ERROR_APP_NEEDS_UPDATE;
                    break;
                case BadServerResponse:
                    errorType = ErrorType.ERROR_BAD_SERVER_RESPONSE;
                    break;
                case ServiceUnavailable:
                    if (flowState instanceof RenewFlowState) {
                        errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_RENEW;
                    } else if (flowState instanceof DeriveFlowState) {
                        errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_DERIVE;
                    } else if (flowState instanceof ProvisionOnlineFlowState) {
                        errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_PROVISION_ONLINE;
                    } else if (flowState instanceof ProvisionFlowState) {
                        errorType = ErrorType.ERROR_SERVICE_UNAVAILABLE_PROVISION;
                    } else {
                        errorType = ErrorType.ERROR_COMMUNICATION_WITH_SERVER;
                    }
                    break;
                case NetworkError:
                    errorType = ErrorType.ERROR_COMMUNICATION_WITH_SERVER;
                    break;
                default:
                    errorType = ErrorType.ERROR_UNKNOWN;
                    break;
            }
        }
        return errorType;
    }
    abstract S actionIn(S state);

    S actionOut(S state) {
        // Default leaves the state untouched.
        return state;
    }

}
