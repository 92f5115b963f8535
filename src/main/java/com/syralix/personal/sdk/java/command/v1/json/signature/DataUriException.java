/*
 * Checked exception that DataUri.fromString throws when its input does not match the pattern; it
 * carries a message and optionally a cause.
 */
package com.syralix.personal.sdk.java.command.v1.json.signature;

public class DataUriException extends Exception {
    private static final long serialVersionUID = 3085131105045291336L;

    public DataUriException(String message) {
        super(message);
    }

    public DataUriException(String message, Throwable cause) {
        super(message, cause);
    }
}
