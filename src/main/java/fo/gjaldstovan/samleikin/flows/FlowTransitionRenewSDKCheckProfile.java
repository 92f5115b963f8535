/*
 * Checks synchronously whether the SDK profile can still be used. A deleted profile, or one with
 * zero attempts left, clears profiles and fails with ERROR_PROFILE_DELETED. A time-locked profile
 * fails with ERROR_PROFILE_LOCKED, carrying the attempts left and the unlock time. Otherwise the
 * state passes through unchanged.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionRenewSDKCheckProfile extends FlowTransition<RenewFlowState> {

    FlowTransitionRenewSDKCheckProfile(FlowStateType from, FlowStateType to) {
        super(from, to);
    }

    @Override
    RenewFlowState actionIn(RenewFlowState stateIn) {

        if (stateIn.getStateType() != RenewFlow.RenewFlowStateType.SDK_CHECK_PROFILE) {
            return stateIn.setUnsuccessful(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION, this.getClass().getSimpleName() + " received invalid arguments");
        }

        PersonalSDKManager mgr = this.getPersonalSDKManager();

        try {
            // Zero attempts left counts as deleted. This check runs before the time-lock check, so
            // an exhausted profile is never reported as locked.
            if (mgr.isDeleted() || mgr.getNumAttemptsLeft() == 0) {

                mgr.clearOtherProfiles(null);
                return stateIn.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, null);

            } else if (mgr.isTimeLocked()) {

                return stateIn
                        .setNumberOfAttemptsLeft(mgr.getNumAttemptsLeft())
                        .setTimeWhenUnlocked(mgr.getTimeWhenUnlocked())
                        .setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, null);

            } else {

                return stateIn;

            }

        } catch (Exception e) {

            // Any exception thrown by the manager queries above is reported as
            // ERROR_NO_PROFILE_AVAILABLE rather than propagated.
            return stateIn.setUnsuccessful(ErrorType.ERROR_NO_PROFILE_AVAILABLE, null);

        }

    }

}
