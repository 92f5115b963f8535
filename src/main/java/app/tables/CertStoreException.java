/*
 * Signals a certificate store failure and carries only a message.
 */
package app.tables;

public class CertStoreException extends Exception {
    public CertStoreException(String message) {
        super(message);
    }
}
