/*
 * Accepts a pending provisioning through the personal SDK once a PIN has been chosen and
 * confirmed. actionIn checks the state, starts acceptProvisioning with the profile id and PIN, and
 * returns at once with NO_ERROR. The SDK listener later passes the outcome back through the flow's
 * dispatch. On success it first clears other profiles and tries to submit notification
 * registration; on failure it maps the SDK result code to an ErrorType.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.AcceptProvisioningResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionProvisionOnlineSDKAcceptProvision extends FlowTransition<ProvisionOnlineFlowState> {

    /**
     * Keeps the flow because the outcome arrives after actionIn has returned, and dispatch is the
     * only route back for it.
     */
    ProvisionOnlineFlow flow;

    FlowTransitionProvisionOnlineSDKAcceptProvision(ProvisionOnlineFlow flow, FlowStateType fromStateType, FlowStateType toStateType) {
        super(fromStateType, toStateType);
        this.flow = flow;
    }

    /**
     * Check that the state we receive is correct.
     *
     * @param state the state being worked upon
     */
    @Override
    ProvisionOnlineFlowState actionIn(ProvisionOnlineFlowState state) {
        return actionSDKAcceptProvision(state);
    }

    // Validate that the state being given is valid, and then accept the provisioning through the SDK
    // Dispatch the state with the result of the action to the flow
    // Return the state without error while the action is pending
    private ProvisionOnlineFlowState actionSDKAcceptProvision(ProvisionOnlineFlowState state) {
        // All four must hold: profileId and sessionId non-null, pin non-null and equal to
        // pinValidate, and type SDK_ACCEPT_PROVISION. sessionId is checked but not passed to the
        // SDK call.
        if(state.profileId != null
         && state.sessionId != null
         && state.pin != null && state.pin.equals(state.pinValidate)
         && state.getStateType() == ProvisionOnlineFlow.ProvisionOnlineFlowStateType.SDK_ACCEPT_PROVISION) {
            final PersonalSDKManager personalSDKManager = getPersonalSDKManager();
            personalSDKManager.acceptProvisioning(state.profileId, state.pin, new OnCompleteListener<AcceptProvisioningResult>() {
                @Override
                public void onComplete(AcceptProvisioningResult result) {
                    if (result.isSuccessful()) {
                        // Runs before dispatch, so the flow hears of success only after these
                        // follow-up calls have been started.
                        personalSDKManager.clearOtherProfiles(state.profileId);
                        getTSManager().trySubmitNotificationRegistration();
                        // Success dispatches the state as captured when actionIn ran; nothing from
                        // result is copied into it.
                        flow.dispatch(state);
                    } else {
                        String logPrefix = FlowTransitionProvisionOnlineSDKAcceptProvision.this.getClass().getSimpleName();
                        // Bad PIN format, certificate needed, SSL handshake and communication
                        // failures give ERROR_BAD_SERVER_RESPONSE; message not found gives
                        // ERROR_COMMUNICATION_WITH_SERVER; any other code gives ERROR_UNKNOWN.
                        // Each message is the class name plus the result's text.
                        switch (result.getResultCode()) {
                            case ResultCode.ERROR_BAD_PIN_FORMAT:
                                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                break;
                            case ResultCode.CERT_NEEDED:
                                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_SSL_HANDSHAKE:
                                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, logPrefix + " " + result.toString()));
                                break;
                            case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, logPrefix + " " + result.toString()));
                                break;
                            default:
                                flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, logPrefix + " " + result.toString()));
                                break;
                        }
                    }
                }
            });
            return state.setUnsuccessful(ErrorType.NO_ERROR, null);
        } else
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
