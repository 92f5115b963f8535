/*
 * Holds only a result code and reports success exactly when that code is RESULT_OK. The check also
 * reads shared static fields.
 */
package com.syralix.personal.sdk.android;

public class AcceptPingResult extends Result {

    public static final int RESULT_OK = 0;

    public static final int ERROR_PROFILE_DELETED = 4;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;

    public static final int ERROR_SSL_HANDSHAKE = 13;

    // State for opaque predicates; it never changes a returned value.
    public static int pingModulus = 2;
    public static int pingStateSlot;
    public static int pingStep = 1;
    public static int pingCounter = 3;
    
    public static int pingConstantFortyOne() {
    	return 41;
    }

    /**
     * Any int is accepted, and every code other than RESULT_OK counts as a failure.
     */
    public AcceptPingResult(int resultCode) {
        super(resultCode);
    }

    @Override
    public boolean isSuccessful() {
        final int resultCode = this.resultCode;
        boolean successful;
        if (resultCode == RESULT_OK) {
            successful = true;
            // Counter 3 and step 1 give (3 + 1) * 3 = 12, which is even and equal to the initial
            // slot of 0, so neither nested block runs.
            if ((((pingCounter + pingStep) * pingCounter) % pingModulus) != pingStateSlot) {
                if (((pingCounter * (pingStep + pingCounter)) % pingModulus) != pingStateSlot) {
                    pingCounter = 78;
                    pingStateSlot = pingConstantFortyOne();
                }
                pingCounter = pingConstantFortyOne();
                pingStateSlot = 15;
            }
        } else {
            successful = false;
        }
        return successful;
    }

}
