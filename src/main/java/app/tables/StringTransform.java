/*
 * Rewrites each code unit of str: it classifies the unit, adds the unit's position plus c to its
 * offset, and encodes the sum. The output length equals the number of units read.
 */
package app.tables;

public class StringTransform extends StringTransform4 {
    @Override
    public String transform(String str, char c) {
        int[] result = new int[str.length()];
        int i = 0;
        CodeUnitCursor codeUnitCursor = new CodeUnitCursor(str);
        while (codeUnitCursor.hasNext()) {
            int next = codeUnitCursor.next();
            CharClass classify = CharClass.classify(next);
            result[i] = classify.encode(classify.offset(next) + (i + c));
            i++;
        }
        return new String(result, 0, i);
    }
}
