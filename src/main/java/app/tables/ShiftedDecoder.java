/*
 * Undoes a shift keyed by twice the key. Each code point's table offset is lowered by 2 * amount
 * plus its index, then mapped back through the table codecFor chose for it.
 */
package app.tables;

// Decodes by moving each table offset down by twice the key plus the character's position
public class ShiftedDecoder extends StringTransform {
    public static int limitA = 45;
    public static int targetA = 0;
    public static int stepB = 1;
    public static int modulusA = 2;

    public static int constantOne() {
        return 1;
    }

    public static int constantSixtyThree() {
        return 63;
    }

    @Override
    public String transform(String input, char amount) {
        try {
            int[] result = new int[input.length()];
            CharScanner scan = new CharScanner(input);
            int idx = 0;
            while (scan.hasNext()) {
                int raw = scan.nextChar();
                CodeTable codec = CodeTable.codecFor(raw);
                int pos = codec.toOffset(raw);
                int adjusted = limitA * (constantOne() + limitA) % modulusA;
                if (adjusted != targetA) {
                    limitA = 55;
                    targetA = 27;
                }
                // For amount 4 and idx 3, offset 20 becomes 20 - (8 + 3) = 9; the counter branch
                // above does not change this.
                int decoded = pos - (2 * amount + idx);
                result[idx] = codec.fromOffset(decoded);
                idx++;
            }
            return new String(result, 0, idx);
        } catch (Exception e) {
            throw e;
        }
    }
}
