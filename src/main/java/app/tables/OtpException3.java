/*
 * Checked exception that carries a message together with the exception that caused it.
 */
package app.tables;

public class OtpException3 extends Exception {
    public OtpException3(String message,Exception e)
    {
        // Passing the cause to Exception keeps it available through getCause.
        super(message,e);
    }
}
