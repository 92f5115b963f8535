/*
 * Holds four texts decoded by StringDecoder once at class load, along with static flags, counters
 * and a constant accessor.
 */
package app.tables;

public final class StringConfig {

    public static String textD = "";
    public static String textC = "";
    public static String textA = "";
    public static String textB = "";
    public static final int countA = 1;
    public static int baseOne = 1;
    public static int countB = 2;
    public static final String blank = "";
    public static final Boolean flag;
    public static final boolean disabled = false;
    public static int counter = 26;

    // Decodes the stored texts once when the class loads.
    static {
        // Static field initializers run in textual order before this block, so each decode
        // receives its field's initial value. flag is final with no initializer and must be
        // assigned exactly once, here.
        textA = StringDecoder.decode(textA, '~', (char) 5);
        textB = StringDecoder.decodeWithTable(textB, 'ü', ')', (char) 1);
        textC = StringDecoder.decode(textC, 'º', (char) 2);
        textD = StringDecoder.decode(textD, '<', (char) 4);
        flag = true;
    }

    public static int constFortyFive() { return 45; }
}
