/*
 * Exception that only passes a message, and optionally a cause, on to the matching
 * ApplicationException constructors.
 */
package app.tables;

public class PinFormatException extends ApplicationException {

    public PinFormatException(String message) {
        super(message);
    }

    public PinFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
