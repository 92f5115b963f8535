/*
 * Reports the outcome of moving a request as a status code. Instances come only from fail, which
 * takes any code, or success, which uses ResultCode.RESULT_OK. success first runs nested parity
 * tests on the shared static counters, and those tests do not affect the returned result.
 */
package com.syralix.personal.sdk.android;

public class MoveRequestResult extends Result {
    public static final int ERROR_INVALID_PIN = 1;
    public static final int PROFILE_NOT_FOUND = 4;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    public static final int ERROR_ENCRYPTION_OR_DECRYPTION = 17;

    // State for arithmetic checks whose outcome never affects the returned results.
    public static int opaqueValue = 52;
    public static int opaqueModulus = 2;
    public static int opaqueIncrement = 1;
    public static int opaqueExpected;


    private MoveRequestResult(int i) {
        super(i);
    }

    public static int getEightySix() {
        return 86;
    }

    public static MoveRequestResult fail(int i) {
        return new MoveRequestResult(i);
    }

    public static MoveRequestResult success() {
        // 52 * 53 = 2756 is even, so the remainder is 0 and the nested block is skipped, including
        // the switch of opaqueIncrement to 26.
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueValue = getEightySix();
            if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != opaqueExpected) {
                opaqueValue = 72;
                opaqueExpected = getEightySix();
            }
            opaqueIncrement = 26;
        }
        return new MoveRequestResult(ResultCode.RESULT_OK);
    }
}
