/*
 * Passes a change-PIN state through unchanged when it is at the guide step. A state at any other
 * step gets an illegal-transition error instead.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;

public class FlowTransitionChangePinGuide extends FlowTransition<ChangePinFlowState> {
    FlowTransitionChangePinGuide(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    ChangePinFlowState actionIn(ChangePinFlowState s) {
        if (s.getStateType() == ChangePinFlow.ChangePinFlowStateType.GUIDE) {
            return s;
        }
        // The message starts with the runtime class's simple name, so the log shows which
        // transition rejected the state.
        return (ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
