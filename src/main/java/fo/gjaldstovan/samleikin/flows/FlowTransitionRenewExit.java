/*
 * Passes the state through unchanged with no state-type check, so leaving the renew flow is
 * accepted from any state.
 */
package fo.gjaldstovan.samleikin.flows;

public class FlowTransitionRenewExit extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewExit(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    RenewFlowState actionIn(RenewFlowState state) {
        return state;
    }

}
