/*
 * Single-method callback with no arguments and no result, run through invoke.
 */
package app.tables;

public interface Callback2 {
    void invoke();
}
