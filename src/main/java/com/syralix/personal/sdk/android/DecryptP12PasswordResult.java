/*
 * Carries the result of decrypting a P12 password: a status code, plus the password text on
 * success. error stores a null password, and success stores the given string with RESULT_OK, so
 * getPassword returns null for every error result. Both factories run parity checks on shared
 * static counters, and those checks reassign only the counters.
 */
package com.syralix.personal.sdk.android;

public class DecryptP12PasswordResult extends Result {
    public static final int RESULT_OK = 0;
    public static final int ERROR_INVALID_PIN = 1;
    public static final int ERROR_PROFILE_DELETED = 4;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    public static final int ERROR_SSL_HANDSHAKE = 13;

    /**
     * Null for error results; set once in the constructor and not changed afterwards.
     */
    private String password;
    // State for arithmetic checks whose outcome never affects the returned results.
    public static int opaqueModulus = 2;
    public static int opaqueExpected;
    public static int opaqueIncrement = 1;
    public static int opaqueValue = 17;

    private DecryptP12PasswordResult(String str, int i) {
        super(i);
        password = str;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getThree() {
        return 3;
    }

    public static int getZero() {
        return 0;
    }

    public static DecryptP12PasswordResult error(int i) {
        // Starting at 17, 17 * 18 = 306 is even and gives 0, so the block that moves opaqueValue
        // to 3 is skipped. Had it run, 3 * 4 = 12 would also give 0.
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != getZero()) {
            opaqueValue = getThree();
            opaqueExpected = 37;
            if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != 0) {
                opaqueValue = getThree();
                opaqueExpected = 60;
            }
        }
        DecryptP12PasswordResult decryptP12PasswordResult = new DecryptP12PasswordResult(null, i);
        return decryptP12PasswordResult;
    }

    public static DecryptP12PasswordResult success(String str) {
        DecryptP12PasswordResult decryptP12PasswordResult = new DecryptP12PasswordResult(str, RESULT_OK);
        // The password result is already built here, so whatever these tests reassign cannot reach
        // it.
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueValue = 83;
            opaqueIncrement = getThree();
            if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != opaqueExpected) {
                opaqueValue = getThree();
                opaqueExpected = 44;
            }
        }
        return decryptP12PasswordResult;
    }

    public String getPassword() {
        return password;
    }
}
