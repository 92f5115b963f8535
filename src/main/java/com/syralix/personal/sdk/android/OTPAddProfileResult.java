/*
 * Holds the int outcome of adding an OTP profile: the private constructor stores it, the static
 * factories success and error create instances, and getResultCode and isSuccessful read it back.
 */
package com.syralix.personal.sdk.android;

public class OTPAddProfileResult {
    public static final int ERROR_INVALID_URL = 8;
    public static final int ERROR_PROFILE_EXISTS = 15;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_UNSUPPORTED_ANDROID_VERSION = 14;
    public static final int RESULT_OK = 0;
    // Counters changed by opaque arithmetic; they never affect the returned result.
    public static int target;
    public static int baseCode = 79;
    public static int modulus = 2;
    public static int stepValue = 1;
    /**
     * Set once in the constructor; error stores any int given, unchecked against the constants.
     */
    private final int resultCode;

    private OTPAddProfileResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public static OTPAddProfileResult error(int code) {
        OTPAddProfileResult profileResult = new OTPAddProfileResult(code);
        // With the initial values, (79+1)*79 % 2 is 0, equal to target's default 0, so on a first
        // call this branch is skipped.
        if ((baseCode + stepValue) * baseCode % modulus != target) {
            if (baseCode * (stepValue + baseCode) % modulus != 0) {
                baseCode = 81;
                target = computeTwentyFive();
            }
            baseCode = computeTwentyFive();
            target = 71;
        }
        return profileResult;
    }

    public static OTPAddProfileResult success() {
        // Code 0 equals RESULT_OK, so isSuccessful returns true for this instance.
        OTPAddProfileResult profileResult = new OTPAddProfileResult(0);
        if (baseCode * (stepValue + baseCode) % modulus != 0) {
            baseCode = 76;
            stepValue = 9;
            if ((stepValue + baseCode) * baseCode % modulus != target) {
                baseCode = computeTwentyFive();
                target = 36;
            }
        }
        return profileResult;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    /**
     * Because RESULT_OK is 0, error(0) also reports success.
     */
    public boolean isSuccessful() {
        return this.resultCode == RESULT_OK;
    }

    public static int computeTwentyFive() {
        return 25;
    }

    public static int computeTwo() {
        return 2;
    }
}
