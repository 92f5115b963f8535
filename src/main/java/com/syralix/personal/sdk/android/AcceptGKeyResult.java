/*
 * Pairs a result code with a Profile and treats both RESULT_OK and RESULT_CERT_NEEDED as success.
 * The public constructor accepts any profile, including null, with any code.
 */
package com.syralix.personal.sdk.android;

import com.syralix.personal.sdk.android.model.Profile;

public class AcceptGKeyResult extends Result {

    public static final int RESULT_OK = 0;
    public static final int RESULT_CERT_NEEDED = 10;

    public static final int ERROR_INVALID_PIN = 1;

    public static final int ERROR_BAD_KEY = 16;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    
    public static final int ERROR_SSL_HANDSHAKE = 13;

    public static final int ERROR_ENCRYPTION_OR_DECRYPTION = 17;

	public static final int ERROR_PROFILE_NOT_FOUND = 19;
    
    // State for opaque predicates; it never changes a returned value.
    public static int gKeyModulus = 2;
    public static int gKeyCounter = 53;
    public static int gKeyStep = 1;
    
    public static int gKeyStateSlot;
    
    public static int gKeyConstantSixtyThree() {
    	return 63;
    }
    
    public static int gKeyConstantTwo() {
    	return 2;
    }
    
    private final Profile mProfile;

    /**
     * No check ties the profile to the code, so an error result may still carry a profile.
     */
    public AcceptGKeyResult(Profile profile, int resultCode) {
        super(resultCode);
        mProfile = profile;
    }

    public Profile getProfile() {
    	final Profile profile = mProfile;
    	// Counter 53 and step 1 give 53 * 54, which is even, so this block does not run.
    	if (((gKeyCounter * (gKeyStep + gKeyCounter)) % gKeyModulus) != 0) {
    		gKeyCounter = 81;
    		gKeyStateSlot = 80;
		}
    	return profile;
    }

    @Override
    public boolean isSuccessful() {
        final int resultCode = this.resultCode;
        // Both codes return true, so a caller that must tell them apart has to read the code as
        // well.
        return (resultCode == RESULT_OK || resultCode == RESULT_CERT_NEEDED);
    }

}
