/*
 * Runs the SDK_ACCEPT_PROVISION step. After checking the profile id and the confirmed PIN, it
 * hands both to the personal SDK and returns straight away. The SDK's completion listener then
 * drives the flow. On success it clears other profiles, submits notification registration to TS
 * and dispatches an error-free state. On failure it maps the SDK result code to a flow error type
 * and dispatches an unsuccessful state.
 */
package fo.gjaldstovan.samleikin.flows;

import com.syralix.personal.sdk.android.AcceptProvisioningResult;
import com.syralix.personal.sdk.android.OnCompleteListener;
import com.syralix.personal.sdk.android.ResultCode;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.TSManager;

public class FlowTransitionProvisionSDKAcceptProvision extends FlowTransition<ProvisionFlowState> {

    ProvisionFlow flow;

    FlowTransitionProvisionSDKAcceptProvision(ProvisionFlow flow, FlowStateType from, FlowStateType to) {
        super(from, to);
        this.flow = flow;
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {
        return actionSDKAcceptProvision(state);
    }

    private ProvisionFlowState actionSDKAcceptProvision(final ProvisionFlowState state) {

        // The PIN must equal pinValidate exactly; a null pinValidate fails equals, so an
        // unconfirmed or mismatched PIN is rejected before the SDK is called.
        if (state.profileId == null || state.pin == null || !state.pin.equals(state.pinValidate) ||
                state.getStateType() != ProvisionFlow.ProvisionFlowStateType.SDK_ACCEPT_PROVISION) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }

        final PersonalSDKManager personalSDKManager = getPersonalSDKManager();

        personalSDKManager.acceptProvisioning(state.profileId, state.pin, new OnCompleteListener<AcceptProvisioningResult>() {

            @Override
            public void onComplete(AcceptProvisioningResult result) {

                if (result.isSuccessful()) {

                    // Clear other profiles
                    personalSDKManager.clearOtherProfiles(state.profileId);

                    // Submit notification registration to TS
                    TSManager tsManager = getTSManager();
                    // Its outcome is not checked; the success state is dispatched right after this
                    // call.
                    tsManager.trySubmitNotificationRegistration();

                    // We are successful, so dispatch a new state object
                    ProvisionFlowState updatedState = state.setUnsuccessful(ErrorType.NO_ERROR, null);
                    flow.dispatch(updatedState);

                } else {

                    // The qualified this names the outer transition, since a plain getClass() here
                    // would give the anonymous listener class.
                    String className = FlowTransitionProvisionSDKAcceptProvision.this.getClass().getSimpleName();

                    // SDK result codes
                    switch (result.getResultCode()) {

                        // Bad PIN format, SSL handshake and message-not-found all become
                        // ERROR_BAD_SERVER_RESPONSE. A communication failure keeps its own type,
                        // and any other code becomes ERROR_UNKNOWN. Each message is the class name
                        // plus result.toString().
                        case ResultCode.ERROR_BAD_PIN_FORMAT:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, className + " " + result.toString()));
                            break;

                        case ResultCode.ERROR_SSL_HANDSHAKE:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, className + " " + result.toString()));
                            break;

                        case ResultCode.ERROR_MESSAGE_NOT_FOUND:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_BAD_SERVER_RESPONSE, className + " " + result.toString()));
                            break;

                        case ResultCode.ERROR_COMMUNICATION_WITH_SERVER:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_COMMUNICATION_WITH_SERVER, className + " " + result.toString()));
                            break;

                        default:
                            flow.dispatch(state.setUnsuccessful(ErrorType.ERROR_UNKNOWN, className + " " + result.toString()));

                    }

                }

            }

        });

        // Placeholder returned while the SDK call runs; the listener later dispatches the real
        // outcome.
        return state.setUnsuccessful(ErrorType.NO_ERROR, null);
    }

}
