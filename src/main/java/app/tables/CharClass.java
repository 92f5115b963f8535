package app.tables;

public abstract class CharClass {
    public static final CharClass LOW = new Base127Codec();
    public static final CharClass ZERO = new CodePointCodec();
    public static final CharClass HIGH = new CharRangeMapper();

    // Picks the handler by the bit range the code unit falls into.
    public static CharClass classify(int i) {
        return i == 0 ? ZERO : (i & 63488) != 0 ? HIGH : (i & 1920) != 0 ? ZERO : LOW;
    }

    public abstract boolean matches(int i);

    public abstract int offset(int i);

    public abstract int encode(int i);

    public abstract int width();
}
