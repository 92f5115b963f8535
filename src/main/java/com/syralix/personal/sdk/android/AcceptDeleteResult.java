/*
 * Holds a result code and a flag for whether a key was deleted, and counts as successful when the
 * code equals RESULT_OK. Both getters first run checks on shared public static fields.
 */
package com.syralix.personal.sdk.android;

public class AcceptDeleteResult extends Result {

    public static final int RESULT_OK = 0;
    
    // State for opaque predicates; it never changes a returned value.
    public static int deleteModulus = 2;
    public static int deleteCounter = 87;
    public static int deleteStep = 1;
    public static int deleteStateSlot;
    
    public static int deleteConstantEightyThree() {
    	return 83;
    }
    
    public static int deleteConstantOne() {
    	return 1;
    }

    public static int deleteConstantTwo () {
    	return 2;
    }

    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;

    public static final int ERROR_SSL_HANDSHAKE = 13;
    public static final int ERROR_NO_MATCHING_KEYS = 11;

	public static final int ERROR_PROFILE_NOT_FOUND = 19;
    
    private final boolean isDeleteKey;

    /**
     * The flag defaults to false when only a code is given.
     */
    public AcceptDeleteResult(int resultCode) {
        this(resultCode, false);
    }

    public AcceptDeleteResult(int resultCode, boolean isDeleteKey) {
        super(resultCode);
        this.isDeleteKey = isDeleteKey;
    }

    public boolean isDeleteKey() {
    	final int value = deleteConstantEightyThree();
    	// value is fixed at 83, so with step 1 the product 83 * 84 = 6972 is even and the block is
    	// skipped.
    	if (((value * (deleteStep + value)) % deleteModulus) != 0) {
			deleteCounter = 94;
			deleteStateSlot = 55;
		}
    	final boolean deleteKey = isDeleteKey;
    	// With counter 87, the product 88 * 87 is even, which matches the initial slot of 0, so
    	// nothing is written.
    	if ((((deleteCounter + deleteConstantOne()) * deleteCounter) % deleteConstantTwo()) != deleteStateSlot) {
    		deleteCounter = deleteConstantEightyThree();
    		deleteStateSlot = 82;
    	}
        return deleteKey;
    }

    @Override
    public boolean isSuccessful() {
    	if (((deleteCounter * (deleteStep + deleteCounter)) % deleteModulus) != deleteStateSlot) {
			deleteCounter = 47;
			deleteStateSlot = 17;
		}
        final int resultCode = this.resultCode;
        // If the block above ran, counter is 47, and 47 * 48 is still even, so this block is
        // skipped too.
        if (((deleteCounter * (deleteStep + deleteCounter)) % deleteModulus) != 0) {
			deleteCounter = deleteConstantEightyThree();
			deleteStep = 56;
		}
        return (resultCode == RESULT_OK);
    }

}
