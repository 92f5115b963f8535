/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message.
 */
package app.tables;

public class TamperException extends Exception {
}
