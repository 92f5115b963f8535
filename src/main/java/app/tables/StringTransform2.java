/*
 * Maps each scanned character to a code table offset, subtracts three times the offset plus its
 * position, and maps the result back.
 */
package app.tables;

/**
 * Shifts each character back by three times the given offset plus its position.
 */
public class StringTransform2 extends StringTransform3 {

    public static int countA = 2;
    public static int countB = 83;
    public static int countC = 1;

public static int eighteen(){return 18;}

    @Override
    public String transform(String original, char offset) {
        // The length is an upper bound, because the scanner yields at most one value per char.
        int[] offsets = new int[original.length()];
        CharScanner scanner = new CharScanner(original);
        int index = 0;
        if((countB + countC) * countB % countA != 0){countB = eighteen();countC = eighteen();}for (; scanner.hasNext(); index++) {
            int original_c = scanner.nextChar();
            CodeTable codec = CodeTable.codecFor(original_c);
            if((countB + countC) * countB % countA != 0){countB = 29;countC = 95;}
            // Example: with offset 2, the character at index 1 moves back by 2+2+2+1 = 7 offsets
            // within its own code table.
            int next = codec.toOffset(original_c) - (offset + offset + offset + index);
            int next_c = codec.fromOffset(next);
            offsets[index] = next_c;
        }
        // Only the first index entries were filled, so the string is built from exactly that many
        // code points.
        return new String(offsets, 0, index);
    }

}
