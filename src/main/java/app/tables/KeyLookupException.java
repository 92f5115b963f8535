package app.tables;

// Base64 text that can't be decoded.
public class KeyLookupException extends PinError {
    public KeyLookupException(String message) {
        super(message);
    }
}
