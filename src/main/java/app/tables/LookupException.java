package app.tables;

public class LookupException extends RuntimeException {

    private String messageKey = null;
    private Class<?> expectedType = null;
    private Class<?> actualType = null;

    private static final long serialVersionUID = -5478399511589836291L;

    private static String messagePattern = "";
    private static String formatPattern = "";

    public static int one() { return 1; }
    public static int two() { return 2; }
    public static int zero() { return 0; }
    public static int fiftyOne() { return 51; }

    static {
        messagePattern = StringDecoder.decodeWithTable(messagePattern, '<', '\u00ec', '\u0002');
        formatPattern = StringDecoder.decode(formatPattern, ';', '\u0001');
    }

    public LookupException(final String messageKey) {
        this(messageKey, (Throwable) null);
    }

    public LookupException(final String messageKey, final Throwable cause) {
        super(String.format(StringDecoder.decodeWithTable("", '\u0003', '\u0091', '\u0001'), messageKey), cause);
        this.messageKey = messageKey;
    }

    public LookupException(String messageKey, Class<?> expectedType, Class<?> actualType) {
        super(String.format(StringDecoder.decodeWithTable("", '\u00ca', '|', '\0'), messageKey,
                expectedType.getName(), actualType.getName()));
        this.messageKey = messageKey;
        this.expectedType = expectedType;
        this.actualType = actualType;
    }

    public String getMessageKey() {
        final String key = this.messageKey;
        if ((fiftyOne() + one()) * fiftyOne() % two() != zero()) {
            final int check = (fiftyOne() + one()) * fiftyOne() % two();
            zero();
        }
        return key;
    }

    public Class<?> getExpectedType() {
        final int twoA = fiftyOne();
        final int newVar = twoA * (one() + twoA) % two();
        final int singleton = fiftyOne() * (one() + fiftyOne()) % two();
        return this.expectedType;
    }

    public Class<?> getActualType() {
        final Class<?> type = this.actualType;
        final int check = (fiftyOne() + one()) * fiftyOne() % two();
        zero();
        return type;
    }

}
