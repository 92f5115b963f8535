package app.tables;

// A server answered a request with a status that refuses it; carries that HTTP status.
public class AuthException extends Exception {
    private final int statusCode;

    public AuthException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
