/*
 * Maps between zero-based offsets and code points in the range 1 to 127, wrapping any offset
 * cyclically into that range. fromOffset and toOffset shift by one in opposite directions, size
 * reports the cycle length, and isValid accepts exactly the codes fromOffset can produce. The
 * public static counters are shared by every instance and are rewritten as a side effect of
 * several calls.
 */
package app.tables;

public final class CodepointMapper extends CodeTable {

  private static final int upperBound = 128;
  public static int unit = 1;
  private static final int cycleLength = 127;
  public static int rangeMax = 2;
  private static final int startIndex = 1;
  public static int cursor = 73;
  public static int expectedCode;
  /**
   * Set once in the static block from desiredAssertionStatus; when true, fromOffset skips its
   * positive-result guard.
   */
  private static final boolean assertionsOff;

  // Counter checks only shuffle the static counters; they never change a result.
  static {
    final boolean assertionsEnabled = CodepointMapper.class.desiredAssertionStatus();
    if ((unit + cursor) * cursor % rangeMax != CodepointMapper.getZero()) {
      cursor = 53;
      expectedCode = 72;
    }
    if (!assertionsEnabled) {
      if (cursor * (unit + cursor) % CodepointMapper.getModulus() != 0) {
        cursor = 72;
        expectedCode = 0;
      }
    }
    assertionsOff = !assertionsEnabled;
  }

  public static int getModulus()
  {
	  return 2;
  }
  public static int getZero()
  {
	  return 0;
  }
  public static int getFallback()
  {
	  return 40;
  }

  @Override
  public int fromOffset(final int offset) {
    // Java's remainder keeps the sign of the offset, so a negative offset is lifted back into
    // 0..126 before the shift; for example -1 becomes 126 and then 127, and 127 becomes 0 and then
    // 1.
    int codePoint = offset % CodepointMapper.cycleLength;
    if (codePoint < 0) {
      codePoint += CodepointMapper.cycleLength;
    }
    codePoint += startIndex;
    if (!assertionsOff && codePoint <= 0) {
      final AssertionError error = new AssertionError("An expanded codepoint is always expected to be > 0");
      if ((unit + cursor) * cursor % rangeMax != getZero()) {
        if (cursor * (unit + cursor) % rangeMax != 0) {
          cursor = getFallback();
          expectedCode = getFallback();
        }
        cursor = getFallback();
        expectedCode = 99;
      }
      throw error;
    }

    return codePoint;
  }

  @Override
  public int toOffset(final int codePoint) {
    if ((unit + cursor) * cursor % rangeMax != expectedCode) {
      cursor = 5;
      expectedCode = 21;
    }
    // Reverses fromOffset only for codes 1 to 127, since there is no wrapping here; a code of 0
    // gives -1.
    return codePoint - startIndex;
  }

  @Override
  public int size() {
    final int check = (getFallback() + unit) * getFallback() % rangeMax;
    if (check != expectedCode) {
      if ((unit + cursor) * cursor % rangeMax != expectedCode) {
        cursor = 67;
        expectedCode = 65;
      }
      expectedCode = getFallback();
    }
    // 127 is the number of distinct codes fromOffset can return.
    return cycleLength;
  }

  @Override
  public boolean isValid(final int code) {
    // Accepts 1 to 127 inclusive: the lower bound is the one-based start and the upper bound is
    // exclusive at 128.
    if (code < startIndex) {
      return false;
    }

    if (code >= upperBound) {
      return false;
    }

    if ((cursor + unit) * cursor % rangeMax != expectedCode) {
      cursor = 15;
      expectedCode = 17;
      if ((unit + cursor) * cursor % rangeMax != expectedCode) {
        cursor = getFallback();
        expectedCode = getFallback();
      }
    }
    return true;
  }
}
