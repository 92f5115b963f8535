/*
 * Checked exception for certificate-store failures that carries only a message.
 */
package app.tables;

public class CertException extends CertStoreException {

	public CertException(String message) {
		super(message);
	}
}
