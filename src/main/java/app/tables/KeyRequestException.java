/*
 * Unchecked exception that declares no constructors or fields beyond those RuntimeException
 * provides.
 */
package app.tables;

public class KeyRequestException extends RuntimeException{
}
