/*
 * Defines the online provisioning flow's states and maps each one to the transition that runs in
 * it, with a success target and a failure target. The path starts at CHECK_VERSION and runs
 * through the guide and conditions, citizen data, preferred language, an online session, the
 * identity document and IXSAFEN_FLOW. It continues with PIN entry and confirmation, a summary,
 * application submission, provisioning and SDK acceptance, and ends at TS_COMPLETED and TS_EXIT.
 * start creates the first state at CHECK_VERSION with a fresh UUID lock, no error, null optional
 * fields and zero attempts, and passes it to the delegate.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

import java.util.HashMap;
import java.util.UUID;

import static fo.gjaldstovan.samleikin.flows.ProvisionOnlineFlow.ProvisionOnlineFlowStateType.*;

public class ProvisionOnlineFlow extends BaseFlow<ProvisionOnlineFlowState, ProvisionOnlineFlow.ProvisionOnlineFlowStateType> {

    /**
     * Declaration order does not match the path: TS_SUMMARY is declared before ENTER_PIN but is
     * reached after ENTER_VALIDATE_PIN, so follow initTransitions, not this list.
     */
    public enum ProvisionOnlineFlowStateType implements FlowStateType {
        TS_EXIT,
        CHECK_VERSION,
        TS_GUIDE,
        TS_CONDITIONS,
        ENTER_ACCEPT_CONDITIONS,
        ENTER_CITIZEN_DATA,
        PREFERRED_LANGUAGE,
        TS_CREATE_ONLINE_SESSION,
        ENTER_IDENTITY_DOCUMENT,
        IXSAFEN_FLOW,
        TS_SUMMARY,
        TS_SUBMIT_APPLICATION,
        ENTER_PIN,
        ENTER_VALIDATE_PIN,
        TS_PROVISION,
        SDK_ACCEPT_PROVISION,
        TS_COMPLETED,
    }

    public ProvisionOnlineFlow() {
        super();
        initTransitions();
    }

    private void initTransitions() {
        transitions = new HashMap<>();
        // TS_EXIT points to itself for both outcomes.
        transitions.put(ProvisionOnlineFlowStateType.TS_EXIT, new FlowTransitionProvisionOnlineTSExit(TS_EXIT, TS_EXIT));
        transitions.put(CHECK_VERSION, new FlowTransitionProvisionOnlineTSCheckVersion(TS_GUIDE, TS_EXIT));
        transitions.put(TS_GUIDE, new FlowTransitionProvisionOnlineTSGuide(TS_CONDITIONS, TS_EXIT));
        transitions.put(TS_CONDITIONS, new FlowTransitionProvisionOnlineTSConditions(this, ENTER_ACCEPT_CONDITIONS, TS_GUIDE));
        transitions.put(ENTER_ACCEPT_CONDITIONS, new FlowTransitionProvisionOnlineEnterAcceptConditions(ENTER_CITIZEN_DATA, TS_GUIDE));
        transitions.put(ENTER_CITIZEN_DATA, new FlowTransitionProvisionOnlineEnterCitizenData(PREFERRED_LANGUAGE, ENTER_ACCEPT_CONDITIONS));
        transitions.put(PREFERRED_LANGUAGE, new FlowTransitionProvisionOnlinePreferredLanguage(TS_CREATE_ONLINE_SESSION, ENTER_CITIZEN_DATA));
        // A failure creating the online session returns to ENTER_CITIZEN_DATA, passing back over
        // PREFERRED_LANGUAGE.
        transitions.put(TS_CREATE_ONLINE_SESSION, new FlowTransitionProvisionOnlineCreateOnlineSession(this, ENTER_IDENTITY_DOCUMENT, ENTER_CITIZEN_DATA));
        transitions.put(ENTER_IDENTITY_DOCUMENT, new FlowTransitionProvisionOnlineEnterIdentityDocument(IXSAFEN_FLOW, ENTER_CITIZEN_DATA));
        transitions.put(IXSAFEN_FLOW, new FlowTransitionProvisionOnlineIxsafenFlow(ENTER_PIN, ENTER_IDENTITY_DOCUMENT));
        // From here on most failures end at TS_COMPLETED rather than at an earlier step;
        // ENTER_VALIDATE_PIN is the exception and returns to ENTER_PIN.
        transitions.put(ENTER_PIN, new FlowTransitionProvisionOnlineEnterPin(ENTER_VALIDATE_PIN, TS_COMPLETED));
        transitions.put(ENTER_VALIDATE_PIN, new FlowTransitionProvisionOnlineEnterValidatePin(TS_SUMMARY, ENTER_PIN));
        transitions.put(TS_SUMMARY, new FlowTransitionProvisionOnlineTSSummary(TS_SUBMIT_APPLICATION, TS_COMPLETED));
        transitions.put(TS_SUBMIT_APPLICATION, new FlowTransitionProvisionOnlineTSSubmitApplication(this, TS_PROVISION, TS_COMPLETED));
        transitions.put(TS_PROVISION, new FlowTransitionProvisionOnlineTSProvision(this, SDK_ACCEPT_PROVISION, TS_COMPLETED));
        // Both outcomes lead to TS_COMPLETED.
        transitions.put(SDK_ACCEPT_PROVISION, new FlowTransitionProvisionOnlineSDKAcceptProvision(this, TS_COMPLETED, TS_COMPLETED));
        transitions.put(TS_COMPLETED, new FlowTransitionProvisionOnlineTSCompleted(TS_EXIT, TS_EXIT));
    }

    @Override
    public void start() {
        // After the lock, type and error type come eighteen nulls, a zero and a final null;
        // ProvisionOnlineFlowState's constructor order decides which field each one fills.
        ProvisionOnlineFlowState startState = new ProvisionOnlineFlowState(UUID.randomUUID(), CHECK_VERSION, ErrorType.NO_ERROR,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 0, null);
        getDelegate().onStateChanged(startState);
    }
}
