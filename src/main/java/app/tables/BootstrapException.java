/*
 * Checked exception that carries a message, a cause, or both, so callers must catch or declare it.
 */
package app.tables;

public class BootstrapException extends Exception {

    public BootstrapException(String message) {
        super(message);
    }

    public BootstrapException(String message, Throwable inner) {
        super(message, inner);
    }

    public BootstrapException(Throwable inner) {
        super(inner);
    }
}
