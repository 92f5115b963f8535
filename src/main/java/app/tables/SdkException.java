/*
 * DecodeException subtype that only passes its message to the superclass.
 */
package app.tables;

public class SdkException extends DecodeException {
    public SdkException(String message) {
        super(message);
    }
}
