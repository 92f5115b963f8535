/*
 * Checked exception with no message or fields of its own.
 */
package app.tables;

public class OtpException2 extends Exception {
}
