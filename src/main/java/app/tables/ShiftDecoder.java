package app.tables;

/**
 * Decoder that subtracts three times the key plus the position from each code unit.
 */
public class ShiftDecoder extends StringTransform4 {
  @Override
  public String transform(String encoded, char step) {
    int[] out = new int[encoded.length()];
    int count = 0;
    CodeUnitCursor cursor = new CodeUnitCursor(encoded);
    while (cursor.hasNext()) {
      int unit = cursor.next();
      CharClass cls = CharClass.classify(unit);
      int delta = step;
      int base = cls.offset(unit);
      out[count] = cls.encode(base - (3 * delta + count));
      count++;
    }
    return new String(out, 0, count);
  }
}
