/*
 * Reports the outcome of a PIN change as a status code from the listed constants. Instances come
 * only from error or success, since the constructor is private. Only error touches the shared
 * static counters, and that check does not alter the object it returns.
 */
package com.syralix.personal.sdk.android;

public class ChangePinResult extends Result {

    public static final int RESULT_OK = 0;
    public static final int ERROR_INVALID_PIN = 1;
    public static final int ERROR_BAD_PIN_FORMAT = 2;
    public static final int ERROR_PIN_REUSE_NOT_ALLOWED = 12;
    public static final int ERROR_PROFILE_LOCKED = 3;
    public static final int ERROR_PROFILE_DELETED = 4;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    public static final int ERROR_SSL_HANDSHAKE = 13;
    // State for arithmetic checks whose outcome never affects the returned results.
    public static int opaqueModulus = 2;
    public static int opaqueValue = 47;
    public static int opaqueIncrement = 1;

    /**
     * Private, so callers must go through error, which takes any code, or success, which uses
     * RESULT_OK.
     */
    private ChangePinResult(int i) {
        super(i);
    }

    public static int getFiftyThree() {
        return 53;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public static ChangePinResult error(int i) {
        final ChangePinResult changePinResult = new ChangePinResult(i);
        // 47 * 48 = 2256 is even, as is any x * (x + 1). So with opaqueIncrement at 1 the
        // remainder is 0 and the counters keep their values.
        if((((opaqueValue) * (opaqueValue + opaqueIncrement)) % getTwo()) != 0){
            opaqueValue = getFiftyThree();
            opaqueIncrement = getFiftyThree();
        }
        return changePinResult;
    }

    public static ChangePinResult success() {
        return new ChangePinResult(RESULT_OK);
    }
}
