package com.syralix.personal.sdk.android.otp;

/**
 * Thrown when an OTP is asked of an OtpHandler that has expired. Carries no message or cause.
 */
public class OtpHandlerExpiredException extends Exception {

    public OtpHandlerExpiredException() {
        super();
    }

}
