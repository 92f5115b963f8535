/*
 * Checked base exception carrying a message and, optionally, an underlying cause.
 */
package app.tables;

public abstract class ApplicationException extends Exception {

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
