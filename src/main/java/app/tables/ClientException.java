/*
 * A checked exception that carries a message and, if given, its cause.
 */
package app.tables;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
