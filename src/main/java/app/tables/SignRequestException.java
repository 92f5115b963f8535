/*
 * A checked exception that declares no members, so it has only the default no-argument
 * constructor.
 */
package app.tables;

public class SignRequestException extends Exception {
}
