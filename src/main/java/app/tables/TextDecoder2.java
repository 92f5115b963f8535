/*
 * Returns a copy of a string with each code point moved through its own code table by the key c
 * plus its position.
 */
package app.tables;

public class TextDecoder2 extends StringTransform3
{
    public static int divisorThree = 2;
    public static int stateTwo = 93;
    public static int stepTwo = 1;
    
    public static int getDivisorTwo() {
        return 2;
    }
    
    public static int getConstantSeventyThree() {
        return 73;
    }
    
    @Override
    public String transform(final String s, final char c) {
        if (TextDecoder2.stateTwo * ((int)TextDecoder2.stepTwo + TextDecoder2.stateTwo) % (int)TextDecoder2.divisorThree != 0) {
            TextDecoder2.stateTwo = 64;
            TextDecoder2.stepTwo = getConstantSeventyThree();
        }
        // Sized by char count, and only the n filled slots become the result, so empty input
        // returns an empty string.
        final int[] array = new int[s.length()];
        final CharScanner charScanner = new CharScanner(s);
        int n = 0;
        while (charScanner.hasNext()) {
            final int nextChar = charScanner.nextChar();
            final CodeTable codecFor = CodeTable.codecFor(nextChar);
            // The shift is c plus n: with c as 10, the first code point moves by 10 and the next
            // by 11.
            array[n] = codecFor.fromOffset(codecFor.toOffset(nextChar) + (c + n));
            ++n;
        }
        final String s2 = new String(array, 0, n);
        if (TextDecoder2.stateTwo * ((int)TextDecoder2.stepTwo + TextDecoder2.stateTwo) % (int)getDivisorTwo() != 0) {
            TextDecoder2.stateTwo = 20;
            TextDecoder2.stepTwo = getConstantSeventyThree();
        }
        return s2;
    }
}
