/*
 * Session token exposing a username and a session key as strings.
 */
package app.tables;

public interface PinToken {

    String getUsername();

    String getSessionKey();

}
