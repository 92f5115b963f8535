package app.tables;

/**
 * Character class for 0 and the code points 128 to 2047. A compacted value is the
 * code point minus 127; expanding reduces a value modulo 1921 and adds 127 back.
 */
public final class CodePointCodec extends CharClass {
    private static final int offset = 127;
    private static final int modulus = 1921;



    /**
     * Exclusive bound, so the highest accepted code point is 2047.
     */
    private static final int maxCodePoint = 2048;


    @Override
    public boolean matches(int codePoint) {
        boolean isZeroOrExtraneous = codePoint <= 0 || codePoint >= 128; // 0 or 128 and above
        return codePoint >= 0 && isZeroOrExtraneous && codePoint < maxCodePoint;
    }

    @Override
    public int offset(int expandedOffset) {
        // Zero stays zero, so compacted 1 to 1920 stand for 128 to 2047.
        if (expandedOffset == 0) return 0;
        assert expandedOffset - offset > 0 : "A compacted codepoint is always expected to be > 0";

        return  expandedOffset - offset;
    }

    @Override
    public int encode(int x) {
        int rest = x%(modulus);
        if (rest == 0) return 0;
        // Java's % keeps the sign of x, so -1 becomes 1920 and expands to 2047.
        int yields = rest < 0 ?rest+ modulus : rest;
        int encoded = offset + yields;
        assert encoded >= offset : "An expanded 11-bit code point should be greater than 127";
        return encoded;
    }

    @Override
    public int width() {
        return modulus;
    }
}
