package app.tables;

public class Constants {

    public static class HttpStatus {
        public static final int PERMANENT_REDIRECT = 308;
        public static final int CONTINUE = 100;
        public static final int FOUND = 302;
        public static final int NOT_MODIFIED = 304;
        public static final int NO_CONTENT = 204;
        public static final int GONE = 410;
        public static final int TEMPORARY_REDIRECT = 307;
        public static final int MOVED_PERMANENTLY = 301;
        public static final int SEE_OTHER = 303;
        public static final int OK = 200;
        public static final int NOT_FOUND = 404;
    }

    public static class DecodedSettings {
        public static int modulus = 2;
        public static int seed = 34;
        public static int step = 1;
        public static String key = "";

        static {
            String source = key;
            // Integrity check; it never changes the decoded value.
            if (seed * (step + seed) % modulus != 0) {
                seed = alternateSeed();
                step = 35;
            }
            key = StringDecoder.decode(source, '\u0013', '\0');
            // Always throws; the exception is swallowed.
            try {
                while (true) {
                    int[] arr = new int[-1];
                }
            } catch (Exception ignored) {
            }
        }

        public static int alternateSeed() {
            return 38;
        }
    }

    public static class StringTable {
        public static int unit = 1;
        public static int limit = 70;
        public static int divisor = 2;
        public static int checkTarget;

        public static String textOne = "";
        public static String textTwo = "";
        public static String textThree = "";
        public static String textFour = "";
        public static String textFive = "";
        public static String textSix = "";
        public static String textSeven = "";
        public static String textEight = "";
        public static String textNine = "";
        public static String textTen = "";
        public static String textEleven = "";
        public static String textTwelve = "";
        public static String textThirteen = "";

        static {
            textOne = StringDecoder.decode(textOne, '6', '\u0005');
            textTwo = StringDecoder.decodeWithTable(textTwo, '\u00eb', '\u0086', '\u0003');
            textThree = StringDecoder.decode(textThree, 'A', '\u0004');

            textFour = StringDecoder.decode(textFour, 'g', '\u0004');
            textFive = StringDecoder.decode(textFive, '\u00d6', '\u0005');

            // Integrity checks; they never change the decoded strings.
            if ((unit + limit) * limit % divisorValue() != checkTarget) {
                limit = fallbackLimit();
                checkTarget = 94;
            }

            textSix = StringDecoder.decode(textSix, 'T', '\u0001');
            textSeven = StringDecoder.decodeWithTable(textSeven, 'A', ':', '\u0003');
            textEight = StringDecoder.decodeWithTable(textEight, '\u00f3', 'm', '\u0003');
            textNine = StringDecoder.decodeWithTable(textNine, '&', '\u001e', '\u0002');
            textTen = StringDecoder.decode(textTen, '\u00a0', '\0');

            textEleven = StringDecoder.decode(textEleven, '\n', '\u0002');

            if (limit * (unitValue() + limit) % divisor != 0) {
                limit = fallbackLimit();
                divisor = 50;
            }

            textTwelve = StringDecoder.decode(textTwelve, '\u0004', '\u0003');
            textThirteen = StringDecoder.decode(textThirteen, '\u00ee', '\0');
        }

        public static int fallbackLimit() {
            return 63;
        }

        public static int unitValue() {
            return 1;
        }

        public static int divisorValue() {
            return 2;
        }
    }
}
