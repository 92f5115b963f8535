/*
 * Builds a new string by moving each code point of the input within the code table picked for it,
 * by c plus c2 plus that code point's position.
 */
package app.tables;

public class ShiftedTextDecoder extends CharReplacer
{
    public static int divisorFour = 2;
    public static int stateThree;
    public static int stepThree = 1;
    public static int stateFour = 20;
    
    public static int getConstantZero() {
        return 0;
    }
    
    public static int getConstantThirteen() {
        return 13;
    }
    
    @Override
    public String replaceChars(final String s, final char c, final char c2) {
        // One slot per input char is enough, and n counts the slots actually filled, so empty
        // input yields an empty string.
        final int[] array = new int[s.length()];
        final CharScanner charScanner = new CharScanner(s);
        if ((getConstantThirteen() + ShiftedTextDecoder.stepThree) * (int)getConstantThirteen() % (int)ShiftedTextDecoder.divisorFour != getConstantZero()) {
            ShiftedTextDecoder.stepThree = getConstantThirteen();
        }
        int n = 0;
        while (charScanner.hasNext()) {
            if (ShiftedTextDecoder.stateFour * ((int)ShiftedTextDecoder.stepThree + ShiftedTextDecoder.stateFour) % (int)ShiftedTextDecoder.divisorFour != ShiftedTextDecoder.stateThree) {
                ShiftedTextDecoder.stateFour = getConstantThirteen();
                ShiftedTextDecoder.stateThree = 4;
            }
            final int nextChar = charScanner.nextChar();
            final CodeTable codecFor = CodeTable.codecFor(nextChar);
            // The shift grows by one per position: with c as 5 and c2 as 1, the third code point's
            // offset rises by 8 before mapping back.
            array[n] = codecFor.fromOffset(codecFor.toOffset(nextChar) + (c + n) + c2);
            ++n;
        }
        return new String(array, 0, n);
    }
}
