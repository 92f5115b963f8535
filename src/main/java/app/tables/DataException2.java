/*
 * Subtype of DataException that adds nothing, so callers can catch it apart from its parent.
 */
package app.tables;

public class DataException2 extends DataException {
}
