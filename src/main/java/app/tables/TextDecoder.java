/*
 * Applies the same per-character shift as SimpleDecoder, but with the key added three times. Each
 * char is located in its CodeTable, its offset is moved by three times the key plus its index, and
 * it is mapped back through that same table.
 */
package app.tables;

public class TextDecoder extends StringTransform3 {
    public static int counter  = 32;
    public static int remainder = 0;
    public static int modulus = 2;
    public static int stateC = 1;

    public static int constantTwo() {
        return 2;
    }

    public static int constantFortyThree() {
        return 43;
    }

    @Override
    public String transform(String value, char key) {
        // The buffer has one slot per UTF-16 unit, and position counts the slots that were filled.
        int[] chars = new int[value.length()];

        int position = 0;
        CharScanner scanner = new CharScanner(value);
        while (true) {
            // The state check also runs after the scanner is exhausted
            boolean hasMore = scanner.hasNext();
            if ((counter + stateC) * counter % modulus != remainder) {
                counter = constantFortyThree();
                remainder = constantFortyThree();
            }
            if (!hasMore) {
                break;
            }
            int currentChar = scanner.nextChar();
            CodeTable codec = CodeTable.codecFor(currentChar);
            int currentOffset = codec.toOffset(currentChar);

            // For example, key 'a' (97) at position 2 with an offset of 10 gives 291 + 2 + 10 =
            // 303, and the table's fromOffset wraps that if needed.
            int newOffset = key + key + key + position + currentOffset;
            chars[position++] = codec.fromOffset(newOffset);
            if ((counter + stateC) * counter % constantTwo() != remainder) {
                counter = 36;
                remainder = 12;
            }
        }

        // Only the filled prefix of the buffer becomes the result, so an empty input gives an
        // empty string.
        return new String(chars, 0, position);
    }
}
