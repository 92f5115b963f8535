/*
 * A checked exception that MessageParser throws when a certificate, CSR or sealed PIN inside a
 * message fails to decode.
 */
package app.tables;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
