package app.tables;

/**
 * Iterator-style cursor over UTF-16 code units in a string.
 * Invariant: position only moves forward, one code unit per step.
 */
public final class CodeUnitCursor {
  /** Minimum low surrogate value. */
  public static final int LOW_SURROGATE_MIN = '\uDC00';
  /** End (exclusive) of the surrogate range. */
  public static final int SURROGATE_END = 0xE000;

  /** Minimum high surrogate value. */
  public static final int HIGH_SURROGATE_MIN = '\uD800';

  /** End (exclusive) of the high surrogate range. */
  public static final int HIGH_SURROGATE_END = '\uDC00';

  /** Backing string to iterate. */
  private final String text;

  /** Length of the backing string. */
  private final int length;

  /**
   * Create a cursor positioned at the start of the given string.
   */
  public CodeUnitCursor(String src) {
    text = src;
    length = src.length();
  }

  /**
   * @return true if more code units are available
   */
  public boolean hasNext() {
    return position < length;
  }

  /**
   * @return next code unit value as an integer in [0, 65535]
   */
  public int next() {
    char raw = text.charAt(position);
    position++;
    return raw & 0xFFFF;
  }

  /** Current index in the backing string. */
  private int position = 0;
}
