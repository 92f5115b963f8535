/*
 * Performs the renew flow's provisioning step: once a new profile id exists and the new PIN
 * matches its confirmation in state SDK_ACCEPT_PROVISION, it asks the SDK manager to accept
 * provisioning of that profile with the new PIN. On success, the callback clears other profiles
 * except the new one, tries to submit notification registration and dispatches the state. On
 * failure, it dispatches the state marked with an error mapped from the result code. The method
 * itself returns a NO_ERROR marker straight away.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.AcceptProvisioningResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionRenewSDKAcceptProvision extends FlowTransition<RenewFlowState> {

    RenewFlow flow;

    FlowTransitionRenewSDKAcceptProvision(RenewFlow flow, FlowStateType from, FlowStateType to) {
        super(from,to);
        this.flow = flow;
    }

    @Override
    RenewFlowState actionIn(RenewFlowState stateIn) {
        return actionSDKAcceptProvision(stateIn);
    }

    private RenewFlowState actionSDKAcceptProvision(final RenewFlowState state) {

        // The new PIN must be non-null and equal to validateNewPin; a null validateNewPin with a
        // non-null newPin fails because equals returns false.
        if (state.newProfileId == null || state.newPin == null || !state.newPin.equals(state.validateNewPin)
                || state.getStateType() != RenewFlow.RenewFlowStateType.SDK_ACCEPT_PROVISION) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
        }

        final PersonalSDKManager mgr = getPersonalSDKManager();

        mgr.acceptProvisioning(state.newProfileId, state.newPin, new OnCompleteListener<AcceptProvisioningResult>() {
            @Override public void onComplete(AcceptProvisioningResult result) {

                if (result.isSuccessful()) {
                    // On success, other profiles are cleared first, keeping newProfileId, then
                    // notification registration is attempted, and only after that is the flow
                    // advanced.
                    mgr.clearOtherProfiles(state.newProfileId);
                    getTSManager().trySubmitNotificationRegistration();
                    flow.dispatch(state);
                } else {
                    int resultCode = result.getResultCode();
                    // ERROR_BAD_PIN_FORMAT, ERROR_MESSAGE_NOT_FOUND and ERROR_SSL_HANDSHAKE all
                    // become ERROR_BAD_SERVER_RESPONSE, and unlisted codes become ERROR_UNKNOWN.
                    switch (resultCode) {
                        case ResultCode.ERROR_BAD_PIN_FORMAT:
                        case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKAcceptProvision.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, FlowTransitionRenewSDKAcceptProvision.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        case ResultCode.ERROR_SSL_HANDSHAKE:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, FlowTransitionRenewSDKAcceptProvision.this.getClass().getSimpleName()+" "+result.toString()));
                            break;
                        default:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, FlowTransitionRenewSDKAcceptProvision.this.getClass().getSimpleName() + " " + result.toString()));
                            break;
                    }

                }

            }
        });

        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }


}
