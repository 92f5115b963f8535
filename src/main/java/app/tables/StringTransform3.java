/*
 * DecoderEntry subtype whose subclasses transform a string using a single char key.
 */
package app.tables;

public abstract class StringTransform3 extends DecoderEntry {
   public abstract String transform(String input, char key);
}
