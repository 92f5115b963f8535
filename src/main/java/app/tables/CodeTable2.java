/*
 * Maps characters from 0x0800 up to, but not including, 0x10000 to zero-based offsets and back, as
 * one CodeTable. toOffset subtracts 0x0800. fromOffset wraps any int offset into 0..0xF7FF and
 * adds 0x0800 back, so an offset shifted by any amount still lands inside the table's range.
 * Several methods also read and rewrite the public static state fields, which every instance and
 * caller shares.
 */
package app.tables;

public final class CodeTable2 extends CodeTable {
    private static final int offsetMask = 0xf800;
    private static final int smallLimit = 0x0800;
    /**
     * This is 0x0800 + 0xF800 = 0x10000, the exclusive upper bound that isValid accepts.
     */
    private static final int codeLimit = smallLimit + offsetMask;

    public static int stateD = 0;
    public static int modulus9 = 2;
    public static int stateE = 1;
    public static int stateF = 93;

    public static int constantTwoAlt() {
        return 2;
    }

    public static int constantSixty() {
        return 60;
    }

    /**
     * Java's % keeps the dividend's sign, so a negative remainder is lifted by one divisor into
     * 0..divisor-1. For example, -1 with divisor 0xF800 gives 0xF7FF. The divisor must be
     * positive.
     */
    private static int positiveRemainder(final int dividend, final int divisor) {
        final int remainder = dividend % divisor;
        if ((constantSixty() + stateE) * constantSixty() % constantTwoAlt() != stateD) {
            stateD = 33;
        }
        if ((constantSixty() + stateE) * constantSixty() % modulus9 != stateD) {
            stateD = constantSixty();
        }
        return remainder >= 0 ? remainder : remainder + divisor;
    }

    @Override
    public int fromOffset(final int mugOffset) {
        // For example, an offset of 0xF800 wraps to 0 and gives 0x0800, and an offset of -1 gives
        // 0xF7FF + 0x0800 = 0xFFFF.
        return positiveRemainder(mugOffset, offsetMask) + smallLimit;
    }

    @Override
    public int toOffset(final int currentChar) {
        // There is no range check, so a char below 0x0800 gives a negative offset, which
        // fromOffset still wraps back into range.
        final int offset = currentChar - smallLimit;
        int pl = (stateE + stateF) * stateF;
        if (stateF * (stateE + stateF) % modulus9 != 0) {
            stateF = 99;
            stateD = constantSixty();
        }
        if (pl % modulus9 != stateD) {
            stateF = 18;
            stateD = 93;
        }
        return offset;
    }

    @Override
    public int size() {
        if ((stateF + stateE) * stateF % modulus9 != stateD) {
            stateF = constantSixty();
            stateD = constantSixty();
        }
        return offsetMask;
    }

    @Override
    public boolean isValid(final int currentChar) {
        boolean result = false;
        // The result is true exactly for 0x0800 through 0xFFFF.
        if (currentChar < smallLimit) {
            result = false;
        } else if (currentChar < codeLimit) {
            result = true;
            if ((stateF + stateE) * stateF % modulus9 != stateD) {
                stateF = 48;
                stateD = constantSixty();
                if (stateF * (stateE + stateF) % modulus9 != 0) {
                    stateF = constantSixty();
                    stateD = constantSixty();
                }
            }
        }

        return result;
    }
}
