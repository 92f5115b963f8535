/*
 * Shifts each character within its character class by the offset plus padding plus its position,
 * letting the class wrap the result back into range.
 */
package app.tables;

public class OffsetAddingStringCodec extends StringTransform2 {

    public String transform(String input, char offset, char padding) {
        int[] buffer = new int[input.length()];

        CodeUnitCursor cursor = new CodeUnitCursor(input);
        int count = 0;

        while (cursor.hasNext()) {
            int codepoint = cursor.next();

            CharClass range = CharClass.classify(codepoint);
            int normalizedIndex = range.offset(codepoint);

            // E.g. index 5, offset 3, padding 1, position 2 gives 5+3+2+1 = 11 before encoding.
            int shifted = normalizedIndex + (offset + count) + padding;
            int output = range.encode(shifted);
            buffer[count++] = output;
        }

        return new String(buffer, 0, count);
    }
}
