/*
 * Walks a string one UTF-16 code unit at a time, moving only forward; callers must check hasNext
 * before each nextChar, because reading past the end lets charAt throw.
 */
package app.tables;

public final class CharScanner {
    private final String source;
    private final int length;
    private int position;

    public static final int HIGH_SURROGATE_MIN = 0xD800;
    public static final int LOW_SURROGATE_FIRST = 0xDC00;
    public static final int LOW_SURROGATE_MIN = 0xDC00;
    public static final int PRIVATE_USE_MIN = 0xE000;

    /**
     * A null input fails here with a NullPointerException from length().
     */
    public CharScanner(String input) {
        this.source = input;
        this.length = input.length();
    }

    public boolean hasNext() {
        return position < length;
    }

    /**
     * Returns a value from 0 to 65535 and advances by one unit, so a surrogate pair comes back as
     * two separate values.
     */
    public int nextChar() {
        char ch = source.charAt(position);
        position++;
        int unsigned = ch & 0xFFFF;
        return unsigned;
    }
}
