/*
 * Builds the result of a PIN check: success() uses code 0 and error() passes the given code
 * through, and each also updates the shared static factor and guard. The codes mirror ResultCode,
 * so Result.isUnauthorized() is true for ERROR_INVALID_PIN and ERROR_PROFILE_LOCKED.
 */
package com.syralix.personal.sdk.android;

/**
 * Contains the result of verifying a pin.
 *
 */
public class VerifyPinResult extends Result {

    public final static int RESULT_OK = 0;
    public static final int ERROR_INVALID_PIN = ResultCode.ERROR_INVALID_PIN;
    public static final int ERROR_PROFILE_LOCKED = ResultCode.ERROR_PROFILE_LOCKED;
    public static final int ERROR_PROFILE_DELETED = ResultCode.ERROR_PROFILE_DELETED;
    public static final int ERROR_UNKNOWN = ResultCode.ERROR_UNKNOWN;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = ResultCode.ERROR_COMMUNICATION_WITH_SERVER;
    public static final int ERROR_SSL_HANDSHAKE = ResultCode.ERROR_SSL_HANDSHAKE;

    public static int modulus = 2;

    public static int factor = 97;
    public static int guard;
    public static int sumOffset = 1;

    public VerifyPinResult(int resultCode) {
        super(resultCode);

    }

    public static VerifyPinResult success() {
        VerifyPinResult result = new VerifyPinResult(VerifyPinResult.RESULT_OK);

        // At the defaults, (97 + 1) * 97 % 2 is 0, which matches guard's default of 0; if guard
        // differs, factor 81 gives 82 * 81 % 2 = 0, not 64, so the inner reset to 2 and 12
        // follows.
        if(((factor + sumOffset) * factor) % modulus != guard ) {
            factor = 81;
            guard = 64;

            if(((factor + sumOffset) * factor) % modulus != guard ) {
                factor = 2;
                guard = getGuardValue();
            }
        }

        return result;
    }

    public static VerifyPinResult error(int errorCode) {
        if(((factor + sumOffset) * factor) % modulus != guard ) {
            factor = 78;
            guard = getGuardValue();
        }

        try {
            // The exception is always caught just below, so every call sets factor to 65 and then
            // returns the new result.
            throw new RuntimeException();
        } catch(Exception e) {
            try {
                factor = 65;
            } catch (Exception e3) {
                throw e3;
            }

            try {
                return new VerifyPinResult(errorCode);
            } catch (Exception e2) {
                try {
                    throw e2;
                } catch (Exception e3) {
                    throw e3;
                }
            }
        }
    }

    public static int getGuardValue() {
        return 12;
    }
}
