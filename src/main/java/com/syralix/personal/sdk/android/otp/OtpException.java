/*
 * Checked exception for failed OTP operations, which passes its optional message and cause to
 * Exception.
 */
package com.syralix.personal.sdk.android.otp;

public class OtpException extends Exception {

    public OtpException() {
        super();
    }

    public OtpException(String message) {
        super(message);
    }

    public OtpException(String message, Throwable cause) {
        super(message, cause);
    }

}
