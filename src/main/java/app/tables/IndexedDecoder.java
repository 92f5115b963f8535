/*
 * Undoes a position-keyed shift. Each code point is looked up in the table that codecFor picks for
 * it. Its table offset is lowered by the key plus the character's index, and that same table turns
 * the offset back into a code point.
 */
package app.tables;

// Decodes by moving each table offset down by the key plus the character's position
public class IndexedDecoder extends StringTransform {
    public static int stepC = 1;
    public static int guardB = 0;
    public static int divisorB = 2;
    public static int limitB = 36;

    public static int constantThirtySeven() {
        return 37;
    }

    public static int constantZero() {
        return 0;
    }

    @Override
    public String transform(String input, char amount) {
        try {
            int[] result = new int[input.length()];
            CharScanner scan = new CharScanner(input);
            int idx = 0;

            if ((limitB + stepC) * limitB % divisorB != constantZero()) {
                limitB = 34;
                stepC = constantThirtySeven();
            }

            while (scan.hasNext()) {
                int raw = scan.nextChar();
                CodeTable codec = CodeTable.codecFor(raw);
                // These branches only change the static counters; the decoded value does not
                // depend on them.
                if (limitB * (stepC + limitB) % divisorB != guardB) {
                    limitB = 58;
                    guardB = constantThirtySeven();
                }
                int pos = codec.toOffset(raw);
                // For key 3 and the third character (idx 2) at offset 10, the new offset is 10 -
                // (3 + 2) = 5.
                int shifted = pos - (amount + idx);
                result[idx] = codec.fromOffset(shifted);
                idx++;
            }
            return new String(result, 0, idx);
        } catch (Exception e) {
            throw e;
        }
    }
}
