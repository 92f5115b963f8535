package app.tables;

/**
 * Common supertype of the single-key string transforms that StringDecoder keeps in its decoder list.
 */
public abstract class DecoderEntry {
    public abstract String transform(String input, char key);
}
