/*
 * Defines the steps of an authentication flow and wires them into a state machine run by BaseFlow.
 * Each table entry maps a state to a transition object carrying a success target and a failure
 * target, and BaseFlow picks one of them after running the transition. start and
 * startProofOfPossession each build their own table and send a fresh CHECK_VERSION state to the
 * delegate, which is expected to dispatch it. A dispatch before either call finds no transition,
 * so that step fails.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.HashMap;
import java.util.UUID;

import static fo.gjaldstovan.samleikin.flows.AuthFlow.AuthFlowStateType.*;

public class AuthFlow extends BaseFlow<AuthFlowState, AuthFlow.AuthFlowStateType> {

    /**
     * States are listed in the order the normal path visits them; only the proof-of-possession
     * table reaches GUIDE.
     */
    public enum AuthFlowStateType implements  FlowStateType {
        CHECK_VERSION,
        SDK_GET_REQUEST_ID,
        SDK_FETCH_REQUEST,
        ENTER_ACCEPT,
        GUIDE,
        SDK_CHECK_PROFILE,
        ENTER_PIN,
        SDK_VALIDATE_PIN,
        SDK_ACCEPT,
        SDK_REJECT,
        SDK_COMPLETED
    }

    private void initTransitionsAuth() {
        transitions = new HashMap<>();

        // Each entry reads as state, then a transition with its success and failure targets. For
        // example, an ENTER_PIN failure returns to ENTER_ACCEPT so the user decides again.
        transitions.put(CHECK_VERSION, new FlowTransitionAuthCheckVersion(SDK_GET_REQUEST_ID, SDK_COMPLETED));
        transitions.put(SDK_GET_REQUEST_ID, new FlowTransitionAuthSDKGetRequestId(SDK_FETCH_REQUEST, SDK_COMPLETED));
        transitions.put(SDK_FETCH_REQUEST, new FlowTransitionAuthSDKFetchRequest(this, ENTER_ACCEPT, SDK_COMPLETED));
        transitions.put(ENTER_ACCEPT, new FlowTransitionAuthEnterAccept(SDK_CHECK_PROFILE, SDK_REJECT));
        transitions.put(SDK_CHECK_PROFILE, new FlowTransitionAuthSDKCheckProfile(ENTER_PIN, SDK_REJECT));
        transitions.put(ENTER_PIN, new FlowTransitionAuthEnterPin(SDK_VALIDATE_PIN, ENTER_ACCEPT));
        transitions.put(SDK_VALIDATE_PIN, new FlowTransitionAuthSDKValidatePin(this, SDK_ACCEPT, SDK_CHECK_PROFILE));
        transitions.put(SDK_ACCEPT, new FlowTransitionAuthSDKAccept(this, SDK_COMPLETED, SDK_CHECK_PROFILE));
        // Rejecting ends the flow whichever way it goes. SDK_COMPLETED loops to itself, so further
        // dispatches stay completed.
        transitions.put(SDK_REJECT, new FlowTransitionAuthSDKReject(this, SDK_COMPLETED, SDK_COMPLETED));
        transitions.put(SDK_COMPLETED, new FlowTransitionAuthSDKCompleted(SDK_COMPLETED, SDK_COMPLETED));
    }

    /**
     * This graph is the authentication table with two changes: GUIDE replaces ENTER_ACCEPT, and an
     * SDK_ACCEPT failure goes back to ENTER_PIN instead of SDK_CHECK_PROFILE.
     */
    private void initTransitionsProofOfPossession() {
        transitions = new HashMap<>();

        transitions.put(CHECK_VERSION, new FlowTransitionAuthCheckVersion(SDK_GET_REQUEST_ID, SDK_COMPLETED));
        transitions.put(SDK_GET_REQUEST_ID, new FlowTransitionAuthSDKGetRequestId(SDK_FETCH_REQUEST, SDK_COMPLETED));
        transitions.put(SDK_FETCH_REQUEST, new FlowTransitionAuthSDKFetchRequest(this, GUIDE, SDK_COMPLETED));
        transitions.put(GUIDE, new FlowTransitionAuthGuide(SDK_CHECK_PROFILE, SDK_REJECT));
        transitions.put(SDK_CHECK_PROFILE, new FlowTransitionAuthSDKCheckProfile(ENTER_PIN, SDK_REJECT));
        transitions.put(ENTER_PIN, new FlowTransitionAuthEnterPin(SDK_VALIDATE_PIN, GUIDE));
        transitions.put(SDK_VALIDATE_PIN, new FlowTransitionAuthSDKValidatePin(this, SDK_ACCEPT, SDK_CHECK_PROFILE));
        transitions.put(SDK_ACCEPT, new FlowTransitionAuthSDKAccept(this, SDK_COMPLETED, ENTER_PIN));
        transitions.put(SDK_REJECT, new FlowTransitionAuthSDKReject(this, SDK_COMPLETED, SDK_COMPLETED));
        transitions.put(SDK_COMPLETED, new FlowTransitionAuthSDKCompleted(SDK_COMPLETED, SDK_COMPLETED));
    }


    @Override
    public void start() {
        initTransitionsAuth();

        // Create init and expected next state
        AuthFlowState state = new AuthFlowState(
                UUID.randomUUID(),
                CHECK_VERSION,
                ErrorType.NO_ERROR,
                null,
                false,
                null,
                false,
                null,
                null,
                0,
                null);

        getDelegate().onStateChanged(state);
    }

    public void startProofOfPossession() {
        initTransitionsProofOfPossession();

        // Create init and expected next state
        AuthFlowState state = new AuthFlowState(
                UUID.randomUUID(),
                CHECK_VERSION,
                ErrorType.NO_ERROR,
                null,
                true,
                null,
                true,
                null,
                null,
                0,
                null);

        getDelegate().onStateChanged(state);
    }
}
