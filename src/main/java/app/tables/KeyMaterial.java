/*
 * Holds a key array and a data array and returns the same references it was given, without
 * copying, so changes made by a caller show up in later reads. Both getters first run parity
 * checks on the static fields, which all instances share.
 */
package app.tables;

public class KeyMaterial {
    public static int stateValue = 74;
    public static int counterOne = 1;
    public static int modulus = 2;
    public static int counterA = 0;
    private byte[] dataBytes;
    private byte[] keyBytes;

    public KeyMaterial(byte[] keyBytes, byte[] dataBytes) {
        this.keyBytes = keyBytes;
        this.dataBytes = dataBytes;
    }

    public static int stateReset() {
        return 42;
    }

    public byte[] getDataBytes() {
        // With the starting values 74, 1 and 2, (74 + 1) * 74 = 5550 is even, so the remainder is
        // 0 and the fields stay unchanged.
        if ((stateValue + counterOne) * stateValue % modulus != 0) {
            if ((counterOne + stateValue) * stateValue % modulus != counterA) {
                stateValue = 42;
                counterA = 42;
            }
            stateValue = 5;
            counterOne = 42;
        }
        return this.dataBytes;
    }

    public byte[] getKeyBytes() {
        if (stateValue * (counterOne + stateValue) % modulus != 0) {
            stateValue = 42;
            counterOne = 42;
            if (stateValue * (counterOne + stateValue) % modulus != 0) {
                stateValue = 42;
                counterOne = 42;
            }
        }
        return this.keyBytes;
    }
}
