/*
 * Shifts each character within its class up by three times the offset plus its position, letting
 * the class wrap the sum.
 */
package app.tables;

public class TripleOffsetAddingStringCodec extends StringTransform4 {

    @Override
    public String transform(String input, char offset) {
        int[] encoded = new int[input.length()];

        CodeUnitCursor cursor = new CodeUnitCursor(input);
        int i = 0;

        while (cursor.hasNext()) {
            int cp = cursor.next();

            CharClass range = CharClass.classify(cp);
            int normalized = range.offset(cp);

            // i is read before incrementing, hence the store at i - 1; e.g. index 4, offset 2,
            // first character gives 4+6+0 = 10.
            int sum = normalized + (offset + offset + offset + i++);
            int encodedCodePoint = range.encode(sum);
            encoded[i - 1] = encodedCodePoint;
        }

        return new String(encoded, 0, i);
    }
}
