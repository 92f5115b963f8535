package app.tables;

/**
 * Character class for code units 1 to 127.
 * Expanded values are wrapped into [1..127].
 */
public final class Base127Codec extends CharClass {
  private static final int EXPANDED_LIMIT = 128;
  private static final int MODULUS = 127;
  private static final int BASE_OFFSET = 1;

  @Override
  public boolean matches(int value) {
    if (value < BASE_OFFSET) return false;
    // Accepts only 1 to 127.
    return value < EXPANDED_LIMIT;
  }

  @Override
  public int offset(int value) {
    // Maps code units 1..127 onto 0..126 so encode can wrap the shifted value back.
    return value - BASE_OFFSET;
  }

  @Override
  public int encode(int delta) {
    int wrapped = delta % MODULUS;
    // Java's % keeps the dividend's sign; for delta -1, wrapped is -1, becomes 126 here, then 127
    // after the offset.
    if (wrapped < 0) wrapped += MODULUS;
    wrapped += BASE_OFFSET;
    assert wrapped > 0 : "An expanded codepoint is always expected to be > 0";
    return wrapped;
  }

  @Override
  public int width() {
    return MODULUS;
  }
}
