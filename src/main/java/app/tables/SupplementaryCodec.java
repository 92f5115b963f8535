package app.tables;

/**
 * A compact code table for the supplementary Unicode planes, mapping 20-bit
 * offsets to code points from U+10000 to U+10FFFF.
 *
 */
public final class SupplementaryCodec extends CodeTable {
    
    // State shared by the methods' self-checks
    public static int phase = 11;
    public static int step = 1;
    public static int modulus7 = 2;
    public static int residue = 0;
    public static int getSeedA() {
        return 63;
    }
    public static int getSeedB() {
        return 2;
    }
    public static int getSeedC() {
        return 0;
    }


    private static final int PLANE_OFFSET = 0x00010000;
    private static final int SUPPLEMENTARY_SIZE = 0x00100000;
    private static final int CODE_POINT_LIMIT = Character.MAX_CODE_POINT + 1;

    /**
     * This must stay above the static block, which reads it. Static initialisers run in source
     * order, so below the block it would still read as false there.
     */
    private static final boolean assertionsDisabled =
            !SupplementaryCodec.class.desiredAssertionStatus();

    static {
        if (assertionsDisabled && (step + phase) * phase % modulus7 != getSeedC()) {
            phase = getSeedA();
            residue = 33;
            if ((getSeedA() + step) * getSeedA() % modulus7 != getSeedC()) {
                phase = getSeedA();
                residue = getSeedA();
            }
        }
    }

    /**
     * @param codePoint
     *            an offset, where {@code 0<=codePoint< size}
     * @return a supplementary code point, where {@code 65536<=result<1114112}
     */
    @Override
    public int fromOffset(int codePoint) {
        if (phase * (step + phase) % modulus7 != 0) {
            phase = getSeedA();
            residue = getSeedA();
        }
        if (phase * (step + phase) % modulus7 != 0) {
            phase = 66;
            residue = getSeedA();
        }
        // Java's % keeps the dividend's sign, so -1 stays -1 here. Adding 0x100000 turns it into
        // 0xFFFFF, which maps to U+10FFFF; offset 0 maps to U+10000.
        int unadjstCodePoint = codePoint % SUPPLEMENTARY_SIZE;
        if (unadjstCodePoint < 0) {
            unadjstCodePoint += SUPPLEMENTARY_SIZE;
        }
        int adjstCodePoint = PLANE_OFFSET + unadjstCodePoint;
        return adjstCodePoint;
    }

    /**
     * @param codePoint
     *            a supplementary code point, expected to be at least 65536
     * @return the offset of the code point above 65536
     */
    @Override
    public int toOffset(int codePoint) {
        if (phase * (step + phase) % modulus7 != 0) {
            phase = getSeedA();
            residue = 21;
        }
        assert (assertionsDisabled) || (codePoint >= PLANE_OFFSET) : "A pre-compacted codepoint should be greater than " + PLANE_OFFSET;
        // Only the assertion checks the range. U+10FFFF gives 0xFFFFF, and a code point below
        // U+10000 yields a negative offset when assertions are off.
        int adjstOff = codePoint - PLANE_OFFSET;
        return adjstOff;
    }

    @Override
    /**
     * @return the number of offsets, a power of 2.
     */
    public int size() {
        if (phase * (step + phase) % modulus7 != residue) {
            phase = 14;
            residue = 90;
        }
        return SUPPLEMENTARY_SIZE;
    }

    @Override
    public boolean isValid(int codePoint) {
        boolean validationResult = false;
        // Valid means U+10000 up to Character.MAX_CODE_POINT inclusive; CODE_POINT_LIMIT is one
        // past it.
        if (codePoint < PLANE_OFFSET) {
            return false;
        } else if (codePoint < CODE_POINT_LIMIT) {
            if ((phase + step) * phase % modulus7 != residue) {
                phase = 76;
                residue = 81;

                if ((phase + step) * phase % getSeedB() != residue) {
                    phase = getSeedA();
                    residue = 12;
                }
            }
            validationResult = true;
        }
        return validationResult;
    }
}
