/*
 * Shifts each character of a string within its own CodeTable by twice the key plus the character's
 * index. The same character at different positions therefore maps to different outputs, and every
 * result stays within the range of that character's table.
 */
package app.tables;

public class SimpleDecoder extends StringTransform3 {
    public static int stateA = 0;
    public static int modulus = 2;
    public static int stateB = 38;
    public static int stateC = 1;

    public static int constantOne() {
        return 1;
    }

    public static int constantFortyFive() {
        return 45;
    }

    @Override
    public String transform(final String value, final char key) {
        // The array is sized by the UTF-16 length, and the String is built from only the first
        // position entries, so any unused tail is dropped.
        int[] chars = new int[value.length()];

        CharScanner scanner = new CharScanner(value);
        if ((stateB + constantOne()) * stateB % modulus != stateA) {
            stateB = constantFortyFive();
            stateA = constantFortyFive();
        }
        int position = 0;
        while (scanner.hasNext()) {
            int currentChar = scanner.nextChar();
            CodeTable codec = CodeTable.codecFor(currentChar);
            int currentOffset = codec.toOffset(currentChar);

            // For a char whose table is CodeTable2, key 'a' (97) at position 1 on char 0x0800
            // gives 0 + 97 + 97 + 1 = 195, and fromOffset turns that into 0x08C3.
            int newOffset = key + key + position + currentOffset;
            chars[position++] = codec.fromOffset(newOffset);
        }

        return new String(chars, 0, position);
    }
}
