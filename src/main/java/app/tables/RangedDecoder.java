/*
 * Undoes a shift that uses two keys. Each code point's table offset is raised by its index plus
 * from and lowered by to, then mapped back through the table codecFor chose for it.
 */
package app.tables;

// Decodes by moving each table offset by the position plus the first key, minus the second key
public class RangedDecoder extends CharReplacer {
    public static int divisorA = 2;
    public static int stateB = 86;
    public static int stepA = 1;
    public static int guardA = 0;

    public static int constantTwo() {
        return 2;
    }

    public static int constantSeven() {
        return 7;
    }

    @Override
    public String replaceChars(String input, char from, char to) {
        try {
            int[] result = new int[input.length()];
            CharScanner scan = new CharScanner(input);
            int idx = 0;
            // hasNext is checked at the top of every pass and the method returns only once the
            // scanner is exhausted, so an empty input yields an empty string.
            while (true) {
                boolean more = scan.hasNext();
                if ((stepA + stateB) * stateB % constantTwo() != guardA) {
                    stateB = constantSeven();
                    guardA = 35;
                }
                if (!more) {
                    return new String(result, 0, idx);
                }
                int raw = scan.nextChar();
                CodeTable codec = CodeTable.codecFor(raw);
                int pos = codec.toOffset(raw);
                // With from 5, to 2 and idx 1, offset 10 becomes 10 + (5 + 1) - 2 = 14.
                int shifted = pos + (from + idx) - to;
                int decoded = codec.fromOffset(shifted);
                // adjusted only drives the counter reset and never reaches the output.
                int adjusted = stateB * (stepA + stateB) % divisorA;
                if (adjusted != guardA) {
                    stateB = 17;
                    guardA = 75;
                }
                result[idx] = decoded;
                idx++;
            }
        } catch (Exception e) {
            throw e;
        }
    }
}
