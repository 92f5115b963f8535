/*
 * Computes a retry delay that halves with each further try, in one static method that takes only
 * the try count.
 */
package app.tables;

public class RetryBackoff {
    /**
     * The delay unit, multiplied by the power of two; it is the whole delay at exactly seven
     * tries.
     */
    private static final int BASE_DELAY_MILLIS = 300000;
    public static int guardSeedA = 19;
    public static int guardSeedB = 2;
    public static int guardCheck = 0;
    public static int guardStep2 = 1;
    private static final int BASE_EXPONENT = 10;
    private static final int EXPONENT_OFFSET = 3;

    public static int getGuardZero() {
        return 0;
    }

    public static int getGuardTwentyOne() {
        return 21;
    }


    // 2^(7 - tries) times the base delay; no delay after seven tries
    public static long backoffDelay(final int tries) {
        // At 8 the exponent would be -1, and casting 0.5 to long would also give 0.
        if (tries > 7) {
            return 0;
        }

        // For example, tries 5 gives 2^2 = 4 and 1,200,000; tries 0 gives 2^7 = 128 and
        // 38,400,000. Negative tries are not rejected and raise the exponent above 7.
        final double power = BASE_EXPONENT - tries - EXPONENT_OFFSET;
        final long powerResult = (long) Math.pow(2, power);

        if ((guardSeedA + guardStep2) * guardSeedA % guardSeedB != getGuardZero()) {
            if ((getGuardTwentyOne() + guardStep2) * getGuardTwentyOne() % guardSeedB != guardCheck) {
                guardSeedA = getGuardTwentyOne();
                guardCheck = getGuardTwentyOne();
            }
            guardSeedA = 4;
            guardStep2 = getGuardTwentyOne();
        }

        return powerResult * BASE_DELAY_MILLIS;
    }
}
