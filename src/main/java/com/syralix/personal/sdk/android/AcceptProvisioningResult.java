/*
 * Carries a result code and a Profile, built only through error, which stores a null profile, and
 * success, which stores the profile and code it is given. Both RESULT_OK and RESULT_CERT_NEEDED
 * count as success. The getter and the success check also read, and may rewrite, the public static
 * fields below, which all instances share.
 */
package com.syralix.personal.sdk.android;

import com.syralix.personal.sdk.android.model.Profile;

public class AcceptProvisioningResult extends Result{

    public static final int RESULT_OK = 0;
    public static final int RESULT_CERT_NEEDED = 10;

    public static final int ERROR_BAD_PIN_FORMAT = 2;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;

    public static final int ERROR_SSL_HANDSHAKE = 13;
    public static final int ERROR_PROFILE_DELETED = 4;
    public static final int ERROR_BAD_KEY = 16;
    public static final int ERROR_ENCRYPTION_OR_DECRYPTION = 17;
    
    /**
     * Null for every result built by error.
     */
    private final Profile mProfile;
    
    // State for opaque predicates; it never changes a returned value.
    public static int provisioningStep = 1;
    public static int provisioningStateSlot;
    public static int provisioningCounter = 83;
    public static int provisioningModulus = 2;

    public static int provisioningConstantTwo() {
    	return 2;
    }
    
  	public static int provisioningConstantZero() {
  		return 0;
  	}  
  	
  	public static int provisioningConstantNinety() {
  		return 90;
  	}
  	
  	public static int provisioningConstantOne() {
  		return 1;
  	}

    /**
     * The code is not checked, so error(RESULT_OK) gives a successful result whose profile is
     * null.
     */
    public static AcceptProvisioningResult error(int resultCode) {
        return new AcceptProvisioningResult(null, resultCode);
    }

    /**
     * The caller chooses the code, so this factory can produce a RESULT_CERT_NEEDED result as well
     * as RESULT_OK, and any code is kept as given.
     */
    public static AcceptProvisioningResult success(Profile profile, int resultCode) {
    	final AcceptProvisioningResult result = new AcceptProvisioningResult(profile, resultCode);
    	// The product has the factor 90, which is even, so the remainder is 0 for any value of
    	// provisioningStep and the result is returned here.
    	if (((AcceptProvisioningResult.provisioningConstantNinety() + AcceptProvisioningResult.provisioningStep) * AcceptProvisioningResult.provisioningConstantNinety()) % AcceptProvisioningResult.provisioningModulus == AcceptProvisioningResult.provisioningConstantZero()) {
    		return result;
    	}
    	if ((AcceptProvisioningResult.provisioningCounter * (AcceptProvisioningResult.provisioningStep + AcceptProvisioningResult.provisioningCounter)) % AcceptProvisioningResult.provisioningConstantTwo() != 0) {
    		AcceptProvisioningResult.provisioningCounter = AcceptProvisioningResult.provisioningConstantNinety();
    		AcceptProvisioningResult.provisioningStep = 86;
    	}
		AcceptProvisioningResult.provisioningStep = 41;
        return result;
    }

    private AcceptProvisioningResult(Profile profile, int resultCode) {
        super(resultCode);
        mProfile = profile;
    }

    public Profile getProfile() {
    	final Profile profile = mProfile;
    	// With counter 83 and step 1, the product 83 * 84 is even, so the outer block is skipped.
    	// If it did run, counter and slot would both end at 90.
    	if (((AcceptProvisioningResult.provisioningCounter * (AcceptProvisioningResult.provisioningCounter + AcceptProvisioningResult.provisioningStep)) % AcceptProvisioningResult.provisioningModulus != 0)) {
			if (((AcceptProvisioningResult.provisioningCounter * (AcceptProvisioningResult.provisioningCounter + AcceptProvisioningResult.provisioningStep)) % AcceptProvisioningResult.provisioningModulus != AcceptProvisioningResult.provisioningStateSlot)) {
				AcceptProvisioningResult.provisioningCounter = 93;
				AcceptProvisioningResult.provisioningStateSlot = AcceptProvisioningResult.provisioningConstantNinety();
			}
			AcceptProvisioningResult.provisioningCounter = AcceptProvisioningResult.provisioningConstantNinety();
			AcceptProvisioningResult.provisioningStateSlot = AcceptProvisioningResult.provisioningConstantNinety();
		}
        return profile;
    }

    @Override
    public boolean isSuccessful() {
        final int resultCode = this.resultCode;
        // Codes other than 0 and 10 return false before any shared field is read.
        if (resultCode != RESULT_OK && resultCode != RESULT_CERT_NEEDED) {
            return false;
        }
        // sum is captured before the first check may rewrite the counter, so the second check
        // multiplies the old step plus counter by the possibly new counter.
        final int sum = AcceptProvisioningResult.provisioningStep + AcceptProvisioningResult.provisioningCounter;
        // Starting from counter 83, the product 84 * 83 is even and matches the initial slot of 0,
        // so the block is skipped.
        if (((AcceptProvisioningResult.provisioningCounter + AcceptProvisioningResult.provisioningConstantOne())
                * AcceptProvisioningResult.provisioningCounter)
                % AcceptProvisioningResult.provisioningModulus != AcceptProvisioningResult.provisioningStateSlot) {
            AcceptProvisioningResult.provisioningCounter = AcceptProvisioningResult.provisioningConstantNinety();
            AcceptProvisioningResult.provisioningStateSlot = AcceptProvisioningResult.provisioningConstantNinety();
        }
        // By this point the method always returns true, so this check can only rewrite the shared
        // fields.
        if ((sum * AcceptProvisioningResult.provisioningCounter)
                % AcceptProvisioningResult.provisioningModulus != AcceptProvisioningResult.provisioningStateSlot) {
            AcceptProvisioningResult.provisioningCounter = AcceptProvisioningResult.provisioningConstantNinety();
            AcceptProvisioningResult.provisioningStateSlot = AcceptProvisioningResult.provisioningConstantNinety();
        }
        return true;
    }

}
