package app.tables;

/**
 * String transform driven by a single key character.
 */
public abstract class StringTransform4 extends DecoderEntry {
  /**
   * Decode the encoded string using a custom offset character.
   */
  public abstract String transform(String encoded, char delta);
}
