package com.syralix.personal.sdk.android.otp;

import com.syralix.personal.sdk.android.model.Profile;

/**
 * Scheme used for OTP profiles
 */
public interface OTPProfile extends Profile {
    /**
     * @return the algorithm to use.
     */
    String getAlgorithm();

    /**
     * @return the counter for an HOTP profile.
     */
    Integer getCounter();

    /**
     * @return the period for a TOTP profile
     */
    Integer getPeriod();


    /**
     * @return the number of OTP digits to generate
     */
    int getDigits();

    /**
     * Key size and key type of the OTP secret. getCounter and getPeriod are boxed and may be null.
     */
    int getKeySize();

    String getKeyType();
}
