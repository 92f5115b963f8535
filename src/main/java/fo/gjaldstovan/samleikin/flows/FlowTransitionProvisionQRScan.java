/*
 * Guards the SCAN_QR step of the provisioning flow, passing the state through unchanged. Success
 * depends on whether the scan has filled in the session data.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import org.apache.commons.lang.StringUtils;

public class FlowTransitionProvisionQRScan extends FlowTransition<ProvisionFlowState> {

    FlowTransitionProvisionQRScan(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    ProvisionFlowState actionIn(ProvisionFlowState state) {
        if (state.getStateType() != ProvisionFlow.ProvisionFlowStateType.SCAN_QR) {
            return state.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, getClass().getSimpleName() + " received invalid arguments");
        }
        return state;
    }

    @Override
    boolean isSuccess(ProvisionFlowState state) {
        // StringUtils.isEmpty treats null and "" alike, so a missing or empty sessionId or
        // provisionToken keeps the step unsuccessful.
        return !StringUtils.isEmpty(state.sessionId) && !StringUtils.isEmpty(state.provisionToken);
    }

}
