/*
 * Checks the stored Personal SDK profile before authentication, and only in SDK_CHECK_PROFILE. A
 * deleted profile, or one with no attempts left, clears other profiles and marks the state
 * unsuccessful with ERROR_PROFILE_DELETED. A time-locked profile is marked ERROR_PROFILE_LOCKED
 * and carries the attempts left and the unlock time. Otherwise the state passes on unchanged.
 */
package fo.gjaldstovan.samleikin.flows;

import fo.gjaldstovan.samleikin.flows.errors.ErrorType;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;

public class FlowTransitionAuthSDKCheckProfile extends FlowTransition<AuthFlowState> {

  FlowTransitionAuthSDKCheckProfile(FlowStateType fromStateType, FlowStateType toStateType) {
    super(fromStateType, toStateType);
  }

  @Override
  AuthFlowState actionIn(AuthFlowState stateIn) {
    if(stateIn.getStateType() == AuthFlow.AuthFlowStateType.SDK_CHECK_PROFILE) {
      PersonalSDKManager personalSDKManager = getPersonalSDKManager();
      try{

        // Zero attempts left is treated like a deleted profile. Because this test runs before the
        // time-lock check, such a profile is never reported as locked.
        if(personalSDKManager.isDeleted() || personalSDKManager.getNumAttemptsLeft() == 0) {
          personalSDKManager.clearOtherProfiles(null);
          return stateIn.setUnsuccessful(ErrorType.ERROR_PROFILE_DELETED, null);
        } else if(personalSDKManager.isTimeLocked()) {
          return stateIn.setNumberOfAttemptsLeft(personalSDKManager.getNumAttemptsLeft())
                  .setTimeWhenUnlocked(personalSDKManager.getTimeWhenUnlocked())
                  .setUnsuccessful(ErrorType.ERROR_PROFILE_LOCKED, null);
        }

      } catch (Exception ex) {
        // Any exception thrown while querying the profile is reported as no profile being
        // available.
        return stateIn.setUnsuccessful(ErrorType.ERROR_NO_PROFILE_AVAILABLE, null);
      }
    } else {
      return stateIn.setError(ErrorType.ERROR_ILLEGAL_STATE_TRANSITION,
          this.getClass().getSimpleName() + " received invalid arguments");
    }
    return stateIn;
  }
}
