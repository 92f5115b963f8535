/*
 * A checked exception that carries only a message string.
 */
package app.tables;

public class StoreException extends Exception {
    public StoreException(String s) { super(s); }
}
