/*
 * Drives a PIN change as a state machine that maps each ChangePinFlowStateType to the transition
 * object handling it, each built with a success target and a failure target. Following the success
 * targets gives CHECK_VERSION, GUIDE, SDK_CHECK_PROFILE, ENTER_PIN, SDK_VALIDATE_PIN,
 * ENTER_NEW_PIN, ENTER_VALIDATE_PIN, SDK_CHANGE_PIN, COMPLETED, then EXIT. start() only hands the
 * first state to the delegate. The data shared between steps is a ChangePinFlowState, which is
 * replaced by new copies rather than modified.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.HashMap;
import java.util.UUID;

public class ChangePinFlow extends BaseFlow<ChangePinFlowState, ChangePinFlow.ChangePinFlowStateType> {

    /**
     * The first constructor argument is stored as the success target and the second as the failure
     * target; most failure targets point one step back, for example ENTER_VALIDATE_PIN fails back
     * to ENTER_NEW_PIN.
     */
    private void initTransitions() {
        this.transitions = new HashMap<>();
        transitions.put(ChangePinFlowStateType.EXIT, new FlowTransitionChangePinExit(ChangePinFlowStateType.EXIT, ChangePinFlowStateType.EXIT));
        transitions.put(ChangePinFlowStateType.CHECK_VERSION, new FlowTransitionChangeCheckVersion(ChangePinFlowStateType.GUIDE, ChangePinFlowStateType.EXIT));
        transitions.put(ChangePinFlowStateType.GUIDE, new FlowTransitionChangePinGuide(ChangePinFlowStateType.SDK_CHECK_PROFILE, ChangePinFlowStateType.EXIT));
        // A failed profile check goes straight to COMPLETED without asking for any PIN.
        transitions.put(ChangePinFlowStateType.SDK_CHECK_PROFILE, new FlowTransitionChangePinSDKCheckProfile(ChangePinFlowStateType.ENTER_PIN, ChangePinFlowStateType.COMPLETED));
        transitions.put(ChangePinFlowStateType.ENTER_PIN, new FlowTransitionChangePinEnterPin(ChangePinFlowStateType.SDK_VALIDATE_PIN, ChangePinFlowStateType.GUIDE));
        // Transitions given this hold the flow itself; a failed PIN validation returns to
        // SDK_CHECK_PROFILE, not to ENTER_PIN.
        transitions.put(ChangePinFlowStateType.SDK_VALIDATE_PIN, new FlowTransitionChangePinSDKValidatePin(this, ChangePinFlowStateType.ENTER_NEW_PIN, ChangePinFlowStateType.SDK_CHECK_PROFILE));
        transitions.put(ChangePinFlowStateType.ENTER_NEW_PIN, new FlowTransitionChangePinEnterNewPin(ChangePinFlowStateType.ENTER_VALIDATE_PIN, ChangePinFlowStateType.ENTER_PIN));
        transitions.put(ChangePinFlowStateType.ENTER_VALIDATE_PIN, new FlowTransitionChangePinEnterValidatePin(ChangePinFlowStateType.SDK_CHANGE_PIN, ChangePinFlowStateType.ENTER_NEW_PIN));
        // Both outcomes of the change end in COMPLETED, and COMPLETED and EXIT lead to EXIT either
        // way, so EXIT only ever maps to itself.
        transitions.put(ChangePinFlowStateType.SDK_CHANGE_PIN, new FlowTransitionChangePinSDKChangePin(this, ChangePinFlowStateType.COMPLETED, ChangePinFlowStateType.COMPLETED));
        transitions.put(ChangePinFlowStateType.COMPLETED, new FlowTransitionChangePinCompleted(ChangePinFlowStateType.EXIT, ChangePinFlowStateType.EXIT));
    }

    public ChangePinFlow() {
        super();
        // Builds a fresh map for each new flow, after the base constructor has run.
        initTransitions();
    }

    @Override
    public void start() {
        // Random lock, no error, no PINs yet, zero attempts left and no unlock time; the arguments
        // follow the ChangePinFlowState constructor order.
        ChangePinFlowState state = new ChangePinFlowState(UUID.randomUUID(), ChangePinFlowStateType.CHECK_VERSION, ErrorType.NO_ERROR, null, null, null, null, 0, null);
        getDelegate().onStateChanged(state);
    }

    public enum ChangePinFlowStateType implements FlowStateType {
        EXIT,
        CHECK_VERSION,
        GUIDE,
        SDK_CHECK_PROFILE,
        ENTER_PIN,
        SDK_VALIDATE_PIN,
        ENTER_NEW_PIN,
        ENTER_VALIDATE_PIN,
        SDK_CHANGE_PIN,
        COMPLETED
    }

}
