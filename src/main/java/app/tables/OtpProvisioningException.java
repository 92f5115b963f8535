package app.tables;

public class OtpProvisioningException extends Exception {
    public OtpProvisioningException(String message) {
        super(message);
    }
}
