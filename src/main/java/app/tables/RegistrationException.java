package app.tables;

public class RegistrationException extends Exception {
    public RegistrationException(String message) {
        super(message);
    }
}
