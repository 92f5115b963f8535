package app.tables;

/**
 * Catalog operation has failed.
 *
 */
public class CatalogException extends CryptoException {
  /**
   * New catalog exception
   *
   * @param message String message
   * @param cause   Throwable cause
   */
  public CatalogException(String message, Throwable cause) {
    // Handlers catching CryptoException also catch this; message and cause pass through unchanged.
    super(message, cause);
  }
}
