/*
 * Checked exception taking a message and an optional Throwable cause, both passed to Exception.
 */
package app.tables;

@SuppressWarnings("serial")
public class PinClientException extends Exception {

    public PinClientException(String message) {
        super(message);
    }

    public PinClientException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
