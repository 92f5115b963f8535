/*
 * A checked exception that carries no message, no cause and no other data.
 */
package app.tables;

public class InvalidCodeException extends Exception {
    public InvalidCodeException() {
    }
}
