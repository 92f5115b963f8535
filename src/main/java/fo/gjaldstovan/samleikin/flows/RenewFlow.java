/*
 * Defines the renewal flow as a table that maps each step to a transition object holding two
 * follow-up steps. The constructor fills the table, and start then sends the first state, at
 * CHECK_VERSION, to the delegate. Following the first targets, the path runs from CHECK_VERSION
 * through the guide, PIN entry, session creation, request fetch and acceptance, provisioning and
 * new PIN entry to COMPLETED and then EXIT. How a transition picks between its two targets lies in
 * the transition classes, several of which also receive this flow instance.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.HashMap;
import java.util.UUID;

public class RenewFlow extends BaseFlow<RenewFlowState, RenewFlow.RenewFlowStateType> {

    /**
     * All 18 constants have an entry in the transitions table, so every step this flow can reach
     * has a transition.
     */
    public enum RenewFlowStateType implements FlowStateType {
        EXIT,
        CHECK_VERSION,
        GUIDE,
        SDK_CHECK_PROFILE,
        ENTER_PIN,
        SDK_VALIDATE_PIN,
        TS_CREATE_SESSION,
        SDK_GET_REQUEST_ID,
        SDK_FETCH_REQUEST,
        SDK_REJECT,
        SDK_ACCEPT,
        TS_WAIT_FOR_READY_FOR_PROVISIONING,
        SDK_FETCH_MESSAGE,
        ENTER_NEW_PIN,
        ENTER_VALIDATE_NEW_PIN,
        SDK_ACCEPT_PROVISION,
        SDK_WAIT_FOR_READY_FOR_CERT,
        COMPLETED
    }

    public RenewFlow() {
        // Runs in the constructor so the table exists before start emits the first state.
        initTransitions();
    }

    private void initTransitions() {
        // A fresh map replaces any earlier table, and the order of the puts has no effect on
        // lookup.
        transitions = new HashMap<>();

        // The first step argument is the next step on the main path and the second is the
        // alternative target, so CHECK_VERSION leads on to GUIDE or to EXIT.
        transitions.put(RenewFlowStateType.CHECK_VERSION, new FlowTransitionRenewCheckVersion(RenewFlowStateType.GUIDE, RenewFlowStateType.EXIT));

        // Guide
        transitions.put(RenewFlowStateType.GUIDE, new FlowTransitionRenewGuide(RenewFlowStateType.SDK_CHECK_PROFILE, RenewFlowStateType.EXIT));

        // Check status of local profile
        transitions.put(RenewFlowStateType.SDK_CHECK_PROFILE, new FlowTransitionRenewSDKCheckProfile(RenewFlowStateType.ENTER_PIN, RenewFlowStateType.COMPLETED));

        // Enter PIN
        transitions.put(RenewFlowStateType.ENTER_PIN, new FlowTransitionRenewEnterPin(RenewFlowStateType.SDK_VALIDATE_PIN, RenewFlowStateType.GUIDE));

        // Validate PIN
        transitions.put(RenewFlowStateType.SDK_VALIDATE_PIN, new FlowTransitionRenewSDKValidatePin(this, RenewFlowStateType.TS_CREATE_SESSION, RenewFlowStateType.SDK_CHECK_PROFILE));

        //Create Renew Session
        transitions.put(RenewFlowStateType.TS_CREATE_SESSION, new FlowTransitionRenewCreateRenewSession(this, RenewFlowStateType.SDK_GET_REQUEST_ID, RenewFlowStateType.GUIDE));

        // Get request id
        transitions.put(RenewFlowStateType.SDK_GET_REQUEST_ID, new FlowTransitionRenewGetRequestId(RenewFlowStateType.SDK_FETCH_REQUEST, RenewFlowStateType.GUIDE));

        // Fetch sign request
        transitions.put(RenewFlowStateType.SDK_FETCH_REQUEST, new FlowTransitionRenewSDKFetchRequest(this, RenewFlowStateType.SDK_ACCEPT, RenewFlowStateType.GUIDE));

        // Accept / Reject validation process
        transitions.put(RenewFlowStateType.SDK_ACCEPT, new FlowTransitionRenewSDKAccept(this, RenewFlowStateType.TS_WAIT_FOR_READY_FOR_PROVISIONING, RenewFlowStateType.SDK_REJECT));
        // Both targets are COMPLETED, so the flow ends at COMPLETED whichever way the rejection
        // goes.
        transitions.put(RenewFlowStateType.SDK_REJECT, new FlowTransitionRenewSDKReject(this, RenewFlowStateType.COMPLETED, RenewFlowStateType.COMPLETED));

        // Wait for ready for provisioning status
        transitions.put(RenewFlowStateType.TS_WAIT_FOR_READY_FOR_PROVISIONING, new FlowTransitionRenewTSWaitForReadyForProvisioning(this, RenewFlowStateType.SDK_FETCH_MESSAGE, RenewFlowStateType.SDK_REJECT));

        // Get message and update profile id
        transitions.put(RenewFlowStateType.SDK_FETCH_MESSAGE,
                new FlowTransitionRenewTSProvision(this, RenewFlowStateType.ENTER_NEW_PIN, RenewFlowStateType.SDK_REJECT));

        // Enter new PIN
        transitions.put(RenewFlowStateType.ENTER_NEW_PIN, new FlowTransitionRenewEnterNewPin(RenewFlowStateType.ENTER_VALIDATE_NEW_PIN, RenewFlowStateType.COMPLETED));

        // Validate new PIN
        transitions.put(RenewFlowStateType.ENTER_VALIDATE_NEW_PIN, new FlowTransitionRenewEnterNewPinValidate(RenewFlowStateType.SDK_ACCEPT_PROVISION, RenewFlowStateType.ENTER_NEW_PIN));

        // Accept provision
        transitions.put(RenewFlowStateType.SDK_ACCEPT_PROVISION,
                new FlowTransitionRenewSDKAcceptProvision(this, RenewFlowStateType.SDK_WAIT_FOR_READY_FOR_CERT, RenewFlowStateType.ENTER_NEW_PIN));

        // Wait for ready for certificate
        transitions.put(RenewFlowStateType.SDK_WAIT_FOR_READY_FOR_CERT, new FlowTransitionRenewSDKWaitForReadyForCert(RenewFlowStateType.COMPLETED, RenewFlowStateType.COMPLETED));

        // COMPLETED leads only to EXIT.
        transitions.put(RenewFlowStateType.COMPLETED, new FlowTransitionRenewCompleted(RenewFlowStateType.EXIT, RenewFlowStateType.EXIT));

        // EXIT targets itself in both slots, which makes it the end of the table.
        transitions.put(RenewFlowStateType.EXIT, new FlowTransitionRenewExit(RenewFlowStateType.EXIT, RenewFlowStateType.EXIT));
    }

    @Override
    public void start() {
        // The initial state has a random lock, NO_ERROR, a null error message, all eight data
        // fields null, zero attempts left and no unlock time.
        RenewFlowState initState = new RenewFlowState(UUID.randomUUID(), RenewFlowStateType.CHECK_VERSION, ErrorType.NO_ERROR, null, null, null, null, null,
                null, null, null, null, 0, null);
        // This method does not keep the state; the delegate receives it through onStateChanged.
        getDelegate().onStateChanged(initState);
    }
}
