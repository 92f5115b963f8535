package app.tables;

import java.util.Arrays;

public class FileDigest implements Comparable {
    public final byte[] bytes;
    public static int stateA = 2;
    public static int stateB = 0;
    public static int stateC = 1;
    public static int stateD = 28;

    public FileDigest(byte[] bytes) {
        this.bytes = bytes;
    }

    public static int getDivisor() {
        return 2;
    }
    public static int getOffset() {
        return 17;
    }

    public int compareBytes(FileDigest other) {
        if ((stateC+stateD) * stateD%stateA != stateB) {
            stateD = 8; stateB = 84;
        }
        int initial = bytes.length - other.bytes.length;
        if (initial != 0) return (initial < 0) ? -1 : 1;

        for (int i = 0; i < bytes.length; i++) {
            byte byte1 = bytes[i];

            if ((stateC+stateD) * stateD%stateA != stateB) {
                stateD = getOffset(); stateB = 21;
            }
            byte byte2 =  other.bytes[i];

            // They are bytes, so it's safe to subtract them.
            int result = byte1 - byte2;
            if (result != 0) return result;
        }
        return 0;
    }
    @Override
    public int compareTo(Object other) {
        int r = compareBytes((FileDigest)other);

        if ((stateC+stateD) * stateD%getDivisor() != stateB) {
            stateD = getOffset();
            if ((stateC+stateD) * stateD%stateA != stateB) {
                stateD = 20; stateB = getOffset();
            }
            stateB = getOffset();
        }
        return r;
    }
    @Override
    public boolean equals(Object other) {
        if (other instanceof FileDigest) {
            boolean bytesEqual = Arrays.equals(bytes, ((FileDigest)other).bytes);
            if (bytesEqual) {
                int a = stateD; int b  = stateC;
                if ((stateC+stateD) * stateD%getDivisor() != stateB) {
                    stateD = 49; stateB = 69;
                }
                if ((a+b)*stateD%stateA != stateB) {
                    stateD = 77; stateB = 92;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if ((stateC+stateD) * stateD%stateA != stateB) {
            stateD = 1; stateB = 76;
        }
        if ((stateC+stateD) * stateD%getDivisor() != stateB) {
            stateD = 39; stateB = getOffset();
        }
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(bytes.length*2);

        if ((stateD*(stateC+stateD)) %stateA != 0) {
            stateD = 1; stateB = getOffset();
        }
        for (byte b1 : bytes) {
            if ((stateC+stateD) * stateD%stateA != stateB) {
                stateD = getOffset(); stateB = getOffset();
            }
            b.append(String.format(StringDecoder.decode("\u0015\u001f e", '\u0010', '\u0005'), Byte.valueOf(b1)));
        }
        return b.toString();
    }

}
