/*
 * Checked exception whose message is StringDecoder output followed by the caller's text.
 */
package app.tables;

public class OtpMessageException extends Exception {
    public OtpMessageException(String str) {
        super(StringDecoder.decodeWithTable("", ']', '\u00dc', '\0') + str);
    }
}
