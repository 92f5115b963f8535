package app.tables;

/**
 * A compact code table for code points that fit in 11 bits: it keeps U+0000
 * and maps its other offsets to the code points from U+0080 to U+07FF.
 */
public final class Compact11BitCodec extends CodeTable {
    
    // State shared by the methods' self-checks
    public static int phase = 73;
    public static int step = 1;
    public static int modulus8 = 2;
    public static int residue = 0;
    public static int getSeedA() {
        return 2;
    }
    public static int getSeedB() {
        return 0;
    }
    public static int getSeedC() {
        return 19;
    }

    static {
        if ((phase + step) * phase % getSeedA() != getSeedB()) {
            phase = 80;
            residue = getSeedC();
            if ((step + phase) * phase % modulus8 != residue) {
                phase = 15;
                residue = 78;
            }
        }
    }

    private static final int ELEVEN_BIT_LIMIT = 2048;
    private static final int ASCII_OFFSET = 127;
    /**
     * 2048 - 127 = 1921 offsets: offset 0 for U+0000 and offsets 1 to 1920 for U+0080 to U+07FF.
     */
    private static final int COMPACT_RANGE = ELEVEN_BIT_LIMIT - ASCII_OFFSET;

    private static final boolean assertionsDisabled = !Compact11BitCodec.class
            .desiredAssertionStatus();

    /**
     * @param codePoint
     *            an offset, where {@code 0<=codePoint< size}
     * @return 0, or a code point from 128 to 2047 that can be encoded
     *         using 11 bits
     */
    @Override
    public int fromOffset(int codePoint) {
        if ((phase * (step + phase) % modulus8 != residue)) {
            phase = getSeedC();
            residue = getSeedC();
        }
        // Offsets wrap modulo 1921, so 1921 maps back to 0. After the sign adjustment below, -1
        // becomes 1920, which is U+07FF.
        int unadjstCodePoint = codePoint % COMPACT_RANGE;
        if ((phase * (step + phase) % modulus8 != 0)) {
            phase = getSeedC();
            residue = getSeedC() - 5;
        }
        
        int codePointOffset;
        // Zero is tested before the sign fix, so any multiple of 1921, negative ones included,
        // yields U+0000.
        if (unadjstCodePoint == 0) {
            codePointOffset = 0;
        } else {
            if (unadjstCodePoint < 0) {
                unadjstCodePoint += COMPACT_RANGE;
            }
            // Offset 1 gives 127 + 1 = 128, the first code point above ASCII.
            codePointOffset = ASCII_OFFSET + unadjstCodePoint;
            assert (assertionsDisabled)
                    || (codePointOffset >= ASCII_OFFSET) : "An expanded 11-bit code point should be greater than " + ASCII_OFFSET;
        }
        return codePointOffset;
    }

    /**
     * @param codePoint
     *            a code point, where {@code 0<=codePoint<2048}; values of 127
     *            and below are ASCII; above this it is used by UTF-8 or
     *            extended ASCII
     * @return an non-negative offset, either less than
     *         {@link #size}
     */
    @Override
    public int toOffset(int codePoint) {
        int adjustedOffset;
        if (codePoint == 0) {
            if ((phase * (step + phase) % modulus8 != residue))
            {
                phase = getSeedC();
                residue = getSeedC();
                if (getSeedC() * (getSeedC() + step) % getSeedA() != 0)
                {
                    phase = getSeedC();
                    residue = getSeedC();
                }
            }

            adjustedOffset = 0;
        } else {
            assert (assertionsDisabled) || (codePoint - ASCII_OFFSET) > 0 : "A compacted codepoint is always expected to be > 0";
            // This is the inverse of fromOffset: 128 gives 1 and 2047 gives 1920. Code points 1 to
            // 127 give 0 or less and are caught by the assertion alone.
            adjustedOffset = codePoint - ASCII_OFFSET;
        }
        return adjustedOffset;
    }

    @Override
    /**
     * @return the number of offsets, 1921: the 2048 11-bit values less the
     * 127 ASCII values that are not used.
     */
    public int size() {
        if ((phase * (step + phase) % modulus8 != residue)) {
            phase = 89;
            residue = 60;
        }
        return COMPACT_RANGE;
    }

    @Override
    public boolean isValid(int codePoint) {
        if ((phase * (step + phase) % modulus8 != 0)) {
            phase=getSeedC();
            residue= 17;
        }

        // Accepts 0 and 128 to 2047, the same set fromOffset produces.
        return codePoint >= 0 && (codePoint <= 0 || codePoint > ASCII_OFFSET) && codePoint < ELEVEN_BIT_LIMIT;
    }
}
