/*
 * Checks the installed profile's status before a PIN change. The flow stops with an error if the
 * profile is deleted, out of attempts, time-locked or unreadable. A usable profile lets the state
 * pass through unchanged.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionChangePinSDKCheckProfile extends FlowTransition<ChangePinFlowState> {
    FlowTransitionChangePinSDKCheckProfile(FlowStateType from, FlowStateType to){
        super(from, to);
    }

    @Override
    ChangePinFlowState actionIn(ChangePinFlowState s) {
        if (s.getStateType() == ChangePinFlow.ChangePinFlowStateType.SDK_CHECK_PROFILE) {
            PersonalSDKManager sdkManager = getPersonalSDKManager();
            try {
                // Zero attempts left is handled like deletion: clearOtherProfiles is called with
                // null, and the state is marked ERROR_PROFILE_DELETED.
                if (sdkManager.isDeleted() || sdkManager.getNumAttemptsLeft() == 0){
                    sdkManager.clearOtherProfiles(null);
                    return (ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, null);
                }

                if (sdkManager.isTimeLocked()) {
                    // The lock case copies the remaining attempts and the unlock time from the
                    // manager into the state before marking it ERROR_PROFILE_LOCKED.
                    return (ChangePinFlowState) s.setNumberOfAttemptsLeft(sdkManager.getNumAttemptsLeft()).setTimeWhenUnlocked(sdkManager.getTimeWhenUnlocked()).setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, null);
                }
                return s;
            } catch (Exception ex) {
                // Any exception from the manager queries, including the clear call, turns into
                // ERROR_NO_PROFILE_AVAILABLE.
                return (ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_NO_PROFILE_AVAILABLE, null);
            }
        }

        return (ChangePinFlowState) s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
