package app.tables;

public class WriteException extends Exception {
    public WriteException(String message) {
        super(message);
    }
}
