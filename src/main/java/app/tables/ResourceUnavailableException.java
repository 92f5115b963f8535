/*
 * PinException subtype that only passes its message to the superclass.
 */
package app.tables;

public class ResourceUnavailableException extends PinException {
    public ResourceUnavailableException(String message) {
        super(message);
    }
}
