/*
 * Defines a ClientException subtype that passes a message, and optionally a cause, to its
 * superclass.
 */
package app.tables;

public class PinServiceException extends ClientException {

    public PinServiceException(String message) {
        super(message);
    }

    public PinServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
