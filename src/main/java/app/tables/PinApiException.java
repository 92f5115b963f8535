/*
 * Checked exception built from a message, optionally with a cause passed to Exception.
 */
package app.tables;

@SuppressWarnings("serial")
public class PinApiException  extends Exception {

    public PinApiException(String message) {
        super(message);
    }

    public PinApiException(String message, Throwable e) {
        super(message, e);
    }

}
