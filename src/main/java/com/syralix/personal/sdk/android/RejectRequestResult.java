/*
 * Builds the result objects returned after rejecting a PERSONAL request. success() wraps code 0,
 * error() wraps whatever code it is given, and both use the private constructor, so the code
 * reaches Result unchanged. The public static ints are shared, mutable state that error() reads
 * and may overwrite.
 */
package com.syralix.personal.sdk.android;

/**
 * Contains the result of rejecting a PERSONAL request.
 *
 */
public class RejectRequestResult extends Result {

    public static int modulus = 2;

    public static int seedValue = 97;
    public static int guardValue;
    public static final int RESULT_OK = 0;
    public static final int ERROR_PROFILE_DELETED = ResultCode.ERROR_PROFILE_DELETED;
    public static final int ERROR_UNKNOWN = ResultCode.ERROR_UNKNOWN;
    public static final int ERROR_MESSAGE_NOT_FOUND = ResultCode.ERROR_MESSAGE_NOT_FOUND;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = ResultCode.ERROR_COMMUNICATION_WITH_SERVER;
    public static final int ERROR_SSL_HANDSHAKE = ResultCode.ERROR_SSL_HANDSHAKE;


    private RejectRequestResult(int resultCode) {
        super(resultCode);
    }

    /**
     * Creates a RejectRequestResult with the code for success
     *
     * @return RejectRequestResult result of rejecting request.
     */
    public static RejectRequestResult success() {

        return new RejectRequestResult(RESULT_OK);
    }

    public static int getSuccessCode() {
        return 0;
    }

    public static RejectRequestResult error(int resultCode) {
        // With the starting values, (97 + 1) * 97 = 9506, and 9506 % 2 = 0, which equals
        // guardValue's default of 0, so the block is skipped; when it does run, seedValue and
        // guardValue become 33 and 83.
        if(((seedValue + getUnitValue()) * seedValue) % modulus != guardValue) {
            seedValue = 33;
            guardValue = 83;
        }

        return new RejectRequestResult(resultCode);
    }

    public static int unitValue = 1;

    public static int getUnitValue() {
        return 1;
    }

    public static int getSeedValue() {
        return 97;
    }
}
