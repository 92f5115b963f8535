/*
 * Drives the derive flow as a state machine that maps each DeriveFlowStateType to the transition
 * handling it, each given a success target and a failure target. The success targets run
 * CHECK_VERSION, GUIDE, CONDITION, SDK_CHECK_PROFILE, ENTER_PIN, SDK_VALIDATE_PIN,
 * TS_CREATE_SESSION, SDK_FETCH_REQUEST, SDK_ACCEPT, TS_WAIT_FOR_READY_FOR_DERIVE, TS_SHOW_QR,
 * COMPLETED, then EXIT. start() hands the first DeriveFlowState to the delegate, and later steps
 * replace that state with updated copies.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.HashMap;
import java.util.UUID;

public class DeriveFlow extends BaseFlow<DeriveFlowState, DeriveFlow.DeriveFlowStateType> {

    private void initTransitions() {
        this.transitions = new HashMap<>();
        transitions.put(DeriveFlowStateType.CHECK_VERSION, new FlowTransitionDeriveCheckVersion(DeriveFlowStateType.GUIDE, DeriveFlowStateType.EXIT));
        transitions.put(DeriveFlowStateType.GUIDE, new FlowTransitionDeriveTSGuide(DeriveFlowStateType.CONDITION, DeriveFlowStateType.EXIT));
        // CONDITION falls back to GUIDE, while PIN entry, session creation and the request fetch
        // all fall back to CONDITION on failure.
        transitions.put(DeriveFlowStateType.CONDITION, new FlowTransitionDeriveTSCondition(DeriveFlowStateType.SDK_CHECK_PROFILE, DeriveFlowStateType.GUIDE));
        // A failed profile check goes to COMPLETED without asking for a PIN.
        transitions.put(DeriveFlowStateType.SDK_CHECK_PROFILE, new FlowTransitionDeriveSDKCheckProfile(DeriveFlowStateType.ENTER_PIN, DeriveFlowStateType.COMPLETED));
        transitions.put(DeriveFlowStateType.ENTER_PIN, new FlowTransitionDeriveEnterPin(DeriveFlowStateType.SDK_VALIDATE_PIN, DeriveFlowStateType.CONDITION));
        // A failed PIN validation and a failed accept both return to SDK_CHECK_PROFILE.
        transitions.put(DeriveFlowStateType.SDK_VALIDATE_PIN, new FlowTransitionDeriveSDKValidatePin(this, DeriveFlowStateType.TS_CREATE_SESSION, DeriveFlowStateType.SDK_CHECK_PROFILE));
        transitions.put(DeriveFlowStateType.TS_CREATE_SESSION, new FlowTransitionDeriveCreateSession(this, DeriveFlowStateType.SDK_FETCH_REQUEST, DeriveFlowStateType.CONDITION));
        transitions.put(DeriveFlowStateType.SDK_FETCH_REQUEST, new FlowTransitionDeriveSDKFetchRequest(this, DeriveFlowStateType.SDK_ACCEPT, DeriveFlowStateType.CONDITION));
        transitions.put(DeriveFlowStateType.SDK_ACCEPT, new FlowTransitionDeriveSDKAccept(this, DeriveFlowStateType.TS_WAIT_FOR_READY_FOR_DERIVE, DeriveFlowStateType.SDK_CHECK_PROFILE));
        // Failing while waiting goes back to GUIDE; showing the QR code ends in COMPLETED either
        // way.
        transitions.put(DeriveFlowStateType.TS_WAIT_FOR_READY_FOR_DERIVE, new FlowTransitionDeriveTSWaitForReadyForDerive(this, DeriveFlowStateType.TS_SHOW_QR, DeriveFlowStateType.GUIDE));
        transitions.put(DeriveFlowStateType.TS_SHOW_QR, new FlowTransitionDeriveTSShowQR(this, DeriveFlowStateType.COMPLETED, DeriveFlowStateType.COMPLETED));
        transitions.put(DeriveFlowStateType.COMPLETED, new FlowTransitionDeriveCompleted(DeriveFlowStateType.EXIT, DeriveFlowStateType.EXIT));
        // EXIT maps to itself on both outcomes.
        transitions.put(DeriveFlowStateType.EXIT, new FlowTransitionDeriveTSExit(DeriveFlowStateType.EXIT, DeriveFlowStateType.EXIT));
    }

    public DeriveFlow() {
        super();
        initTransitions();
    }

    @Override
    public void start() {
        // Random lock, no error, and pin, session id, profile id, provision token and request all
        // null, with zero attempts and no unlock time.
        DeriveFlowState state = new DeriveFlowState(UUID.randomUUID(), DeriveFlowStateType.CHECK_VERSION, ErrorType.NO_ERROR, null, null, null, null, null, null, 0, null);
        getDelegate().onStateChanged(state);
    }

    public enum DeriveFlowStateType implements FlowStateType {
        EXIT,
        CHECK_VERSION,
        GUIDE,
        CONDITION,
        SDK_CHECK_PROFILE,
        ENTER_PIN,
        SDK_VALIDATE_PIN,
        TS_CREATE_SESSION,
        SDK_FETCH_REQUEST,
        SDK_ACCEPT,
        TS_WAIT_FOR_READY_FOR_DERIVE,
        TS_SHOW_QR,
        COMPLETED
    }

}
