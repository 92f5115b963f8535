/*
 * Wraps an integer result code from Result with an optional Profile, and counts as successful only
 * when the code is RESULT_OK. Reading the profile or the success flag first runs arithmetic checks
 * on the public static fields below, which every instance shares.
 */
package com.syralix.personal.sdk.android;

import com.syralix.personal.sdk.android.model.Profile;

public class AcceptCertResult extends Result {

	/**
	 * Codes that share a name with those in the other result classes here carry the same number,
	 * such as 13 for ERROR_SSL_HANDSHAKE.
	 */
	public static final int RESULT_OK = 0;

    public static final int ERROR_PROFILE_DELETED = 4;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    public static final int ERROR_NO_MATCHING_KEYS = 11;

    public static final int ERROR_SSL_HANDSHAKE = 13;
    public static final int ERROR_ENCRYPTION_OR_DECRYPTION = 17;

	public static final int ERROR_PROFILE_NOT_FOUND = 19;

    // State for opaque predicates; it never changes a returned value.
    public static int certModulus = 2;
    public static int certCounter = 40;
    public static int certStep = 1;
    
    public static int certStateSlotA;

    public static int certConstantFortyThree() {
    	return 43;
    }
    
    public static int certConstantZero() {
		return 0;
	}
    
    public static int certConstantOne() {
		return 1;
	}

	private final Profile mProfile;

    /**
     * Leaves the profile null, so getProfile returns null for results built this way.
     */
    public AcceptCertResult(int resultCode) {
        this(resultCode, null);
    }

	public AcceptCertResult(int resultCode, Profile profile) {
        super(resultCode);
        mProfile = profile;
    }

    public Profile getProfile() {
    	// With counter 40, step 1 and modulus 2, the product 40 * 41 = 1640 is even, so the
    	// remainder is 0 and the block is skipped.
    	if (((certCounter * (certStep + certCounter)) % certModulus) != certConstantZero()) {
    		certCounter = 0;
    		certStateSlotA = AcceptCertResult.certConstantFortyThree();
		}
    	final Profile profile = mProfile;
    	if (((certCounter * (certStep + certCounter)) % certModulus) != 0) {
    		certCounter = AcceptCertResult.certConstantFortyThree();
    		certStateSlotA = 15;
    	}
    	return profile;
    }

    @Override
    public boolean isSuccessful() {
    	final int resultCode = this.resultCode;
    	// certStateSlotA starts at 0, and 1640 % 2 is also 0, so no state is written here.
    	if (((certCounter * (certStep + certCounter)) % certModulus) != certStateSlotA) {
			certCounter = AcceptCertResult.certConstantFortyThree();
			certStateSlotA = 7;
		}
    	final boolean successful = (resultCode == RESULT_OK);
    	if ((((certCounter + certConstantOne()) * certCounter) % certModulus) != certStateSlotA) {
    		certCounter = AcceptCertResult.certConstantFortyThree();
    		certStateSlotA = AcceptCertResult.certConstantFortyThree();
    	}
        return successful;
    }

}
