/*
 * Checked exception with no message, for an Android version the SDK does not support.
 */
package com.syralix.personal.sdk.android.otp;

public class UnsupportedAndroidVersionException extends Exception {

    public UnsupportedAndroidVersionException() {
        super();
    }

}
