/*
 * Holds one mutable string pair; fields are public and may be null.
 */
package app.tables;

public class KeyValuePair
{
    public String key;
    public String value;

    public KeyValuePair(String k, String v) {
        key = k;
        value = v;
    }
}
