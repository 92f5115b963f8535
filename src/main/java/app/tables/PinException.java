/*
 * ApplicationException subtype constructed from a message alone, passed to its parent.
 */
package app.tables;

public class PinException extends ApplicationException {

    public PinException(String message) {
        super(message);
    }

}
