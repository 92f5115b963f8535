/*
 * Checked exception, despite the name, carrying only a message string.
 */
package app.tables;

@SuppressWarnings("serial")
public class PinError extends Exception {

    public PinError(String message) {
        super( message );
    }

}
