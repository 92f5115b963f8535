/*
 * Describes the outcome of accepting a request as a status code. Instances come only from the
 * static error and success factories, because the constructor is private. The public int constants
 * name the codes a caller compares against. Both factories also run parity checks on shared
 * mutable static counters, and those checks leave the returned object untouched.
 */
package com.syralix.personal.sdk.android;

public class AcceptRequestResult extends Result {

    public static final int RESULT_OK = 0;
    public static final int ERROR_INVALID_PIN = 1;
    public static final int ERROR_PROFILE_LOCKED = 3;
    public static final int ERROR_PROFILE_DELETED = 4;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    public static final int ERROR_SSL_HANDSHAKE = 13;
    public static final int ERROR_ENCRYPTION_OR_DECRYPTION = 17;
    // State for arithmetic checks whose outcome never affects the returned results.
    public static int opaqueValue = 81;
    public static int opaqueIncrement = 1;
    public static int opaqueExpected;
    public static int opaqueModulus = 2;


    /**
     * Private, so every instance comes from error or success, and the status goes straight to
     * Result's constructor.
     */
    private AcceptRequestResult(int status) {
        super(status);
    }

    public static int getThirty() {
        return 30;
    }

    public static int getZero() {
        return 0;
    }

    public static AcceptRequestResult error(int status) {
        AcceptRequestResult acceptRequestResult = new AcceptRequestResult(status);
        // With the starting values 81 and 1 this is 81 * 82 = 6642. A product of consecutive ints
        // stays even even after overflow, so while opaqueIncrement is 1 both remainders below are
        // 0.
        int product = opaqueValue * (opaqueIncrement + opaqueValue);
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != opaqueExpected) {
            opaqueValue = getThirty();
            opaqueExpected = getThirty();
        }
        if ((product % opaqueModulus) != 0) {
            opaqueValue = 39;
            opaqueIncrement = getThirty();
        }
        return acceptRequestResult;
    }

    public static AcceptRequestResult success() {
        AcceptRequestResult acceptRequestResult = new AcceptRequestResult(RESULT_OK);
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != getZero()) {
            opaqueValue = 75;
            opaqueIncrement = 33;
        }
        return acceptRequestResult;
    }
}
