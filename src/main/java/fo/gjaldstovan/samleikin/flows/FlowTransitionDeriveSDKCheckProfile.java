/*
 * Checks the installed profile's status at the derive flow's SDK check-profile step. The flow
 * stops with an error if the profile is deleted, out of attempts, time-locked or unreadable.
 * Otherwise the state passes through unchanged.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionDeriveSDKCheckProfile extends FlowTransition<DeriveFlowState> {
    FlowTransitionDeriveSDKCheckProfile(FlowStateType from, FlowStateType to){
        super(from, to);
    }

    @Override
    DeriveFlowState actionIn(DeriveFlowState s) {
        if (s.getStateType() == DeriveFlow.DeriveFlowStateType.SDK_CHECK_PROFILE) {
            PersonalSDKManager sdkManager = getPersonalSDKManager();
            try {
                // Running out of attempts is treated like deletion: clearOtherProfiles is called
                // with null, and ERROR_PROFILE_DELETED is returned.
                if (sdkManager.isDeleted() || sdkManager.getNumAttemptsLeft() == 0) {
                    sdkManager.clearOtherProfiles(null);
                    return s.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, null);
                }

                if (sdkManager.isTimeLocked()) {
                    // The remaining attempts and the unlock time are copied into the state before
                    // it is marked ERROR_PROFILE_LOCKED.
                    return s.setNumberOfAttemptsLeft(sdkManager.getNumAttemptsLeft()).setTimeWhenUnlocked(sdkManager.getTimeWhenUnlocked()).setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, null);
                }
                return s;
            } catch (Exception ex) {
                // Any exception raised by these manager calls is reported as
                // ERROR_NO_PROFILE_AVAILABLE.
                return s.setUnsuccessful(ErrorType.ERROR_NO_PROFILE_AVAILABLE, null);
            }
        }

        return s.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
    }
}
