/*
 * Defines the provisioning flow's states and wires each one to the transition that runs in it.
 * Each transition is given a success target and a failure target. For example, SCAN_QR moves to
 * TS_PROVISION when it succeeds and back to GUIDE when it fails. start builds the first state at
 * CHECK_VERSION with a fresh UUID lock, no error, every optional field null and zero attempts
 * left, and hands it to the delegate.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.HashMap;
import java.util.UUID;

import static fo.gjaldstovan.samleikin.flows.ProvisionFlow.ProvisionFlowStateType.*;

public class ProvisionFlow extends BaseFlow<ProvisionFlowState, ProvisionFlow.ProvisionFlowStateType> {

    public enum ProvisionFlowStateType implements FlowStateType {
        EXIT,
        CHECK_VERSION,
        GUIDE,
        SCAN_QR,
        TS_PROVISION,
        ENTER_PIN,
        ENTER_VALIDATE_PIN,
        SDK_ACCEPT_PROVISION,
        SDK_COMPLETED
    }

    public ProvisionFlow() {
        super();
        initTransitions();
    }

    private void initTransitions() {
        transitions = new HashMap<>();
        // EXIT points to itself for both outcomes.
        transitions.put(ProvisionFlowStateType.EXIT, new FlowTransitionProvisionExit(EXIT, EXIT));
        transitions.put(CHECK_VERSION, new FlowTransitionProvisionCheckVersion(GUIDE, EXIT));
        transitions.put(GUIDE, new FlowTransitionProvisionGuide(SCAN_QR, EXIT));
        transitions.put(SCAN_QR, new FlowTransitionProvisionQRScan(TS_PROVISION, GUIDE));
        // A failed provisioning step returns to SCAN_QR, where a new code is scanned.
        transitions.put(TS_PROVISION, new FlowTransitionProvisionTSProvision(this, ENTER_PIN, SCAN_QR));
        transitions.put(ENTER_PIN, new FlowTransitionProvisionEnterPin(ENTER_VALIDATE_PIN, GUIDE));
        transitions.put(ENTER_VALIDATE_PIN, new FlowTransitionProvisionEnterValidatePin(SDK_ACCEPT_PROVISION, ENTER_PIN));
        // A failure here goes back to ENTER_PIN rather than to ENTER_VALIDATE_PIN.
        transitions.put(SDK_ACCEPT_PROVISION, new FlowTransitionProvisionSDKAcceptProvision(this, SDK_COMPLETED, ENTER_PIN));
        transitions.put(SDK_COMPLETED, new FlowTransitionProvisionSDKCompleted(EXIT, EXIT));
    }

    @Override
    public void start() {
        ProvisionFlowState startState = new ProvisionFlowState(UUID.randomUUID(), CHECK_VERSION, ErrorType.NO_ERROR,
                null, null, null, null, null, null, null, 0, null);
        getDelegate().onStateChanged(startState);
    }
}
