/*
 * Undoes a position-dependent shift. Each value from CodeUnitCursor is mapped by its CharClass to
 * an offset, lowered by its index plus both key chars, and encoded back within the same class.
 */
package app.tables;

public class DoubleShiftDecoder extends StringTransform2 {

    public String transform(final String input, final char secondaryKey, final char primaryKey) {

        final int[] codePoints = new int[input.length()];
        int counter = 0;

        final CodeUnitCursor iterator = new CodeUnitCursor(input);

        while(iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharClass alphabet = CharClass.classify(codePoint);
            final int base = alphabet.offset(codePoint);
            // For index 2, primaryKey 'a' (97) and secondaryKey 1, the offset drops by 2 + 97 + 1
            // = 100; alphabet.encode decides how the result maps back to a code point.
            final int newCodePoint = base - (counter + primaryKey) - secondaryKey;
            codePoints[counter++] = alphabet.encode(newCodePoint);
        }

        // Only the first counter slots are filled, so the string is built from exactly those code
        // points.
        return new String(codePoints, 0, counter);
    }
}
