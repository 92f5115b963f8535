package app.tables;

// Base64 text that can't be decoded.
public class KeyLookupException extends Exception {
    public KeyLookupException(String message) {
        super(message);
    }
}
