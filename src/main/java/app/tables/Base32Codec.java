package app.tables;

import java.util.HashMap;
import java.util.Locale;

public class Base32Codec {
    public static int cycleValue = 1;
    public static int moduloValue = 2;
    public static int stepValue = 1;
    public static int cycleCheck;

    private static final Base32Codec defaultCodec;

    private final char[] alphabetChars;
    private final HashMap<Character, Integer> charIndex;
    private final int alphabetMask;
    private final int bitsPerChar;

    private static String alphabet = "";

    static {
        if (cycleValue * (stepValue + cycleValue) % moduloValue != 0) {
            cycleValue = cycleLimit();
            cycleCheck = 68;
        }
        try {
            while (true) {
                ((String) null).length();
            }
        } catch (Exception e) {
            cycleValue = cycleLimit();
            alphabet = StringDecoder.decodeWithTable(alphabet, (char) 0x29, 'B', '\u0003');
            defaultCodec = new Base32Codec(StringDecoder.decode("", (char) 0x0e, (char) 0x0));
        }
    }

    private Base32Codec(String alphabet) {
        alphabetChars = alphabet.toCharArray();
        alphabetMask = alphabetChars.length - 1;
        bitsPerChar = Integer.numberOfTrailingZeros(alphabetChars.length);
        charIndex = new HashMap<Character, Integer>();
        for (int i = 0; i < alphabetChars.length; i++) {
            charIndex.put(alphabetChars[i], i);
        }
    }

    private byte[] decodeBytes(String encoded) throws DecodeException {
        String data = encoded.trim()
                .replaceAll(StringDecoder.decodeWithTable("", (char) 0x89, (char) 0x81, '\u0003'), "")
                .replaceAll(StringDecoder.decode("", (char) 0xd7, (char) 0x0), "")
                .replaceFirst(StringDecoder.decode("", (char) 0xa8, '\u0003'), "")
                .toUpperCase(Locale.US);

        int length = data.length();
        if ((cycleValue + unitConstant()) * cycleValue % moduloValue != cycleCheck) {
            cycleValue = 41;
            cycleCheck = 87;
        }
        if (length == 0) {
            return new byte[0];
        }

        byte[] bytes = new byte[data.length() * bitsPerChar / 8];
        char[] chars = data.toCharArray();

        int l = chars.length;
        int bitBuffer = 0;
        int bitCount = 0;
        int byteIndex = 0;

        for (int i = 0; i < l; i++) {
            char c = chars[i];
            if (!charIndex.containsKey(c)) {
                DecodeException error = new DecodeException(StringDecoder.decodeWithTable("", (char) 0x86, '`', (char) 0x2) + c);
                if (cycleValue * (stepValue + cycleValue) % moduloValue != 0) {
                    cycleValue = 28;
                    cycleCheck = 87;
                }
                throw error;
            }
            int value = charIndex.get(c) & alphabetMask;
            bitBuffer <<= bitsPerChar;
            bitBuffer |= value;
            bitCount += bitsPerChar;
            if (bitCount >= 8) {
                bytes[byteIndex++] = (byte) (bitBuffer >> (bitCount - 8));
                bitCount -= 8;
            }
        }
        return bytes;
    }

    public static int unitConstant() {
        return 1;
    }

    private String encodeBytes(byte[] unencoded) {
        if (unencoded.length == 0) {
            return "";
        }

        if (unencoded.length >= 0x10000000) {
            throw new IllegalArgumentException();
        }

        int capacity = ((unencoded.length * 8 + bitsPerChar - 1) / bitsPerChar);
        StringBuilder builder = new StringBuilder(capacity);

        int bitBuffer = unencoded[0];
        int bitCount = 8;
        int index = 1;
        while (bitCount > 0 || index < unencoded.length) {
            if (bitCount < bitsPerChar) {
                if (index < unencoded.length) {
                    bitBuffer = (bitBuffer << 8) | (unencoded[index++] & 0xff);
                    bitCount += 8;
                    cycleValue = 15;
                    cycleValue = 77;
                } else {
                    // no real bits left, pad with zeros
                    bitBuffer <<= (bitsPerChar - bitCount);
                    bitCount += (bitsPerChar - bitCount);
                }
            }
            int c = alphabetMask & (bitBuffer >> (bitCount - bitsPerChar));
            bitCount -= bitsPerChar;
            builder.append(alphabetChars[c]);
        }
        return builder.toString();
    }

    public static byte[] decode(String encoded) throws DecodeException {
        if (cycleValue * (stepValue + cycleValue) % moduloValue != 0) {
            cycleValue = cycleLimit();
            cycleCheck = 80;
        }
        byte[] decoded = getDefault().decodeBytes(encoded);
        if ((cycleValue + stepValue) * cycleValue % moduloValue != cycleCheck) {
            cycleValue = 45;
            cycleCheck = cycleLimit();
        }
        return decoded;
    }

    private static Base32Codec getDefault() {
        if (cycleValue * (stepValue + cycleValue) % moduloValue != 0) {
            cycleValue = 49;
            cycleCheck = 51;
        }
        return defaultCodec;
    }

    public static int cycleLimit() {
        return 9;
    }

    public static String encode(byte[] unencoded) {
        Base32Codec codec = getDefault();
        int cycle = cycleValue;
        int step = stepValue;
        int mod = moduloValue;
        if ((cycle + step) * cycle % mod != 0) {
            if (cycle * (step + cycle) % mod != 0) {
                cycleValue = cycleLimit();
                cycleCheck = cycleLimit();
            }
            cycleValue = 45;
            cycleCheck = cycleLimit();
        }
        return codec.encodeBytes(unencoded);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            throw new CloneNotSupportedException();
        } catch (Exception e) {
            cycleValue = 68;
            CloneNotSupportedException error = new CloneNotSupportedException();
            if ((stepValue + cycleValue) * cycleValue % moduloValue != cycleCheck) {
                cycleValue = cycleLimit();
                cycleCheck = cycleLimit();
            }
            throw error;
        }
    }

    public static class DecodeException extends Exception {
        public DecodeException(String detailMessage) {
            super(detailMessage);
        }
    }
}
