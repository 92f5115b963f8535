package app.tables;

/**
 * Decodes a string by subtracting the key plus the position from each code unit
 * and adding a second shift key.
 */
public class OffsetDecoder extends StringTransform2 {
  public String transform(String encoded, char key, char shift) {
    int max = encoded.length();
    int[] out = new int[max];
    CodeUnitCursor cursor = new CodeUnitCursor(encoded);
    int cursorPos = 0;
    while (cursor.hasNext()) {
      int unit = cursor.next();
      CharClass cls = CharClass.classify(unit);
      int base = cls.offset(unit);
      int delta = key + cursorPos;
      int shifted = base - delta + shift;
      out[cursorPos] = cls.encode(shifted);
      cursorPos++;
    }
    return new String(out, 0, cursorPos);
  }
}
