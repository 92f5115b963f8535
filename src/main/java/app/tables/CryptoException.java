package app.tables;

public class CryptoException extends Exception {
  private static final long serialVersionUID = -3996317987334081616L;

  /**
   * constructs a {@link CryptoException} with the specified detail
   * message.
   *
   * @param message the detail message
   */
  public CryptoException (String message) {
    super(message);
  }
  
  /**
   * constructs a {@link CryptoException} with the specified detail
   * message and nested exception.
   * 
   * @param message the detail message
   * @param cause the original exception
   */
  public CryptoException (String message, Throwable cause) {
    super(message, cause);
  }
}
