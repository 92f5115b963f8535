/*
 * Character class for code points 65536 through 1114111: offset turns them into a zero-based index
 * and encode wraps any int back into that range.
 */
package app.tables;

public final class SupplementaryCodePointMapper extends CharClass {

    private static final int maxCodePoint = 1114112;
    private static final int supplementaryPlaneCount = 1048576;
    private static final int supplementaryOffset = 65536;


    @Override
    public boolean matches(int codePoint) {
        boolean result = false;
        if (codePoint < supplementaryOffset) {
            result = false;
        } else if(codePoint < maxCodePoint) {
            result = true;
        }
        return result;
    }

    @Override
    public int offset(int codePoint) {
        assert codePoint >= supplementaryOffset : "A pre-compacted codepoint should be greater than 65536";

        return codePoint - supplementaryOffset;
    }

    @Override
    public int encode(int codePoint) {
        // Wraps modulo 1048576 and lifts negatives, e.g. -1 gives 1048575, plus 65536 is 1114111;
        // 1048576 gives 65536.
        int codePoint2 = codePoint % supplementaryPlaneCount;
        if (codePoint2 < 0) {
            codePoint2 += supplementaryPlaneCount;
        }
        return codePoint2 + supplementaryOffset;
    }

    @Override
    public int width() {
        return supplementaryPlaneCount;
    }
}
