package com.syralix.personal.sdk.android.model;

/**
 * Kind of a profile: a personal (push) profile, or a counter or time based OTP profile.
 */
public enum ProfileType {
    PERSONAL,
    HOTP,
    TOTP
}
