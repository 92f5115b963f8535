/*
 * Shifts each character within its class down by twice the offset plus its position, leaving the
 * class's encode to bring the result back into range.
 */
package app.tables;

public class OffsetSubtractingStringCodec extends StringTransform4 {

    @Override
    public String transform(String s, char offset) {
        int[] ints = new int[s.length()];

        CodeUnitCursor cursor = new CodeUnitCursor(s);
        int index = 0;

        while (cursor.hasNext()) {
            int codePoint = cursor.next();

            CharClass range = CharClass.classify(codePoint);
            int base = range.offset(codePoint);
            // E.g. base 10, offset 3, index 1 gives 10-(3+3+1) = 3; results can go negative.
            int computed = base - (offset + offset + index);
            int codeUnit = range.encode(computed);
            ints[index++] = codeUnit;
        }

        return new String(ints, 0, index);
    }
}
