/*
 * Carries the outcome of provisioning an OTP profile: the profile and one of the result codes
 * below. Both fields are set only by the constructor and read back through the two getters.
 */
package com.syralix.personal.sdk.android.otp;

public class OTPProvisioningProfileResult {
    public static int flagA = 1;
    public static int flagB = 78;
    public static int flagC = 0;
    public static int modulus = 2;

    public static int constantTwo() {
        return 2;
    }

    public static int constantSeventyFour() {
        return 74;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantZero() {
        return 0;
    }

    /**
     * RESULT_OK is 0; each other code names a distinct failure.
     */
    public static final int RESULT_OK = 0;
    public static final int ERROR_INVALID_URL = 8;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_UNSUPPORTED_ANDROID_VERSION = 14;
    public static final int ERROR_PROFILE_EXISTS = 15;

    private int resultCode;
    private OTPProfile profile;

    public OTPProvisioningProfileResult(OTPProfile profile, int resultCode){
        this.profile = profile;
        this.resultCode = resultCode;
    }

    // == Getters ==

    public OTPProfile getProfile() {
        // The profile is read before the flag checks, which change only the static flags, so the
        // value returned is the one passed to the constructor.
        OTPProfile __v = profile;
        if ((flagB + flagA) * flagB % modulus != flagC) {
            if (constantSeventyFour() * (constantOne() + constantSeventyFour()) % constantTwo() != 0) {flagB = 81; flagC = 96;}
            flagB = constantSeventyFour(); flagC = constantSeventyFour();}
        return __v;
    }

    public int getResultCode() {
        // As in getProfile, the flag updates never touch resultCode.
        int __v = resultCode;
        if ((flagB + flagA) * flagB % modulus != constantZero()) {flagB = constantSeventyFour(); flagC = 0x4A; }
        return __v;
    }
}
