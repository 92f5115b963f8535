/*
 * An SdkException subtype whose only constructor takes a message.
 */
package app.tables;

public class RequestException extends SdkException {
  public RequestException(String message) {
    super(message);
  }

}
