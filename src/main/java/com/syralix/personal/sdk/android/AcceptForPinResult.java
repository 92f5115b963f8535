/*
 * Carries a result code and a Profile, and can only be built through the two factories because the
 * constructor is private. error always stores a null profile, so only a result made by success can
 * hold one. Reads also touch shared static fields.
 */
package com.syralix.personal.sdk.android;

import com.syralix.personal.sdk.android.model.Profile;

public class AcceptForPinResult extends Result {

    public static final int RESULT_OK = 0;

    public static final int ERROR_INVALID_PIN = 1;
    
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;

    public static final int ERROR_SSL_HANDSHAKE = 13;

	public static final int ERROR_PROFILE_NOT_FOUND = 19;
	
    private final Profile mProfile;

    // State for opaque predicates; it never changes a returned value.
	public static int pinModulus = 2;
    public static int pinStateSlot;
    public static int pinStep = 1;
    public static int pinCounter = 55;

    public static int pinConstantTwo() {
    	return 2;
    }

    public static int pinConstantTwenty() {
    	return 20;
    }
    
    /**
     * The given code is stored as is, so passing RESULT_OK yields a successful result with no
     * profile.
     */
    public static AcceptForPinResult error(int resultCode) {
        // With counter 55 and step 1, 55 * 56 % 2 is 0, which equals the initial slot, so the
        // nested block is not reached.
        if (((pinCounter * (pinStep + pinCounter)) % pinModulus) != pinStateSlot) {
			pinCounter = 32;
			pinStateSlot = 91;
			// After counter is set to 32, 32 * 33 is even, so this inner branch is skipped.
			if (((pinCounter * (pinStep + pinCounter)) % pinModulus) != 0) {
				pinCounter = pinConstantTwenty();
				pinStateSlot = 97;
			}
		}
		return new AcceptForPinResult(null, resultCode);
    }

    public static AcceptForPinResult success(Profile profile) {
        return new AcceptForPinResult(profile, RESULT_OK);
    }

    private AcceptForPinResult(Profile profile, int resultCode) {
        super(resultCode);
        mProfile = profile;
    }

    public Profile getProfile() {
    	if (((pinCounter * (pinStep + pinCounter)) % pinModulus) != pinStateSlot) {
			pinCounter = 69;
			pinStateSlot = pinConstantTwenty();
		}
        return mProfile;
    }

    @Override
    public boolean isSuccessful() {
        boolean successful;
        if (resultCode == RESULT_OK) {
            successful = true;
            // product is computed before the checks below, so it reflects the counter as it was on
            // entry.
            final int product = (pinCounter + pinStep) * pinCounter;
            if (((pinCounter * (pinStep + pinCounter)) % pinModulus) != pinStateSlot) {
                pinCounter = 24;
                pinStateSlot = pinConstantTwenty();
            }
            if ((product % pinModulus) != pinStateSlot) {
                pinCounter = pinConstantTwenty();
                pinStateSlot = pinConstantTwenty();
            }
        } else {
            successful = false;
        }
        return successful;
    }

}
