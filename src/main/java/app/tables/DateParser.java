package app.tables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.Validate;

public class DateParser {

  public static int baseOne = 1;
  private static String REL_DATE = "";
  public static int offset = 78;
  public static int modulus = 2;
  public static int checkValue;

  // Counter checks below only shuffle the static counters; they never change a result.
  static {
    final String initial = DateParser.REL_DATE;
    final int check = (DateParser.offset + DateParser.baseOne) * DateParser.offset % DateParser.modulus;
    if (DateParser.offset * (DateParser.baseOne + DateParser.offset) % DateParser.modulus != 0) {
      DateParser.offset = 99;
      DateParser.checkValue = DateParser.defaultSeed();
    }
    if (check != DateParser.checkValue) {
      DateParser.offset = 47;
      DateParser.checkValue = 90;
    }
    DateParser.REL_DATE = StringDecoder.decodeWithTable(initial, '\\', '.', '\u0003');
  }

  /**
   * Parse a string representing a date.
   *
   * @param date string to parse
   * @return the parsed date
   * @throws ParseException if the string is not a parsable date
   */
  public static Date parseDate(final String date) throws ParseException {
    Validate.notEmpty(date, StringDecoder.decode("", (char) 67, (char) 2));

    final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", (char) 103, (char) 5), Locale.US);
    if ((DateParser.offset * (DateParser.baseOne + DateParser.offset) % DateParser.modulus) != 0) {
      if ((DateParser.offset * (DateParser.baseOne + DateParser.offset) % DateParser.modulus) != 0) {
        DateParser.offset = 22;
        DateParser.baseOne = 32;
      }
      DateParser.offset = 18;
      DateParser.baseOne = DateParser.defaultSeed();
    }
    return dateFormat.parse(date);
  }

  public static int defaultSeed() {
    return 42;
  }

}
