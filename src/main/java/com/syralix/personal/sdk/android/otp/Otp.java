package com.syralix.personal.sdk.android.otp;

/**
 * Represents a One-Time-Password (OTP).
 */
public class Otp {
    /**
     * Shared by every instance and written without locking. No getter's return value depends on
     * them.
     */
    public static int flagA = 1;
    public static int flagB = 66;
    public static int flagC = 0;
    public static int modulus = 2;

    public static int constantFour() {
        return 4;
    }

    public static int constantZero() {
        return 0;
    }

    private final String value;
    /**
     * Boxed Longs that the constructor does not check, so callers must handle null before
     * unboxing.
     */
    private final Long timeLeft;
    private final Long period;

    public Otp(String otpValue, Long timeLeft, Long period) {
        this.value = otpValue;
        this.timeLeft = timeLeft;
        this.period = period;
    }

    // == Getters ==

    /**
     * @return the actual OTP.
     */
    public String getValue() {
        // With flagA at 1, n * (n + 1) is even, for example 66 * 67 = 4422. While modulus is 2 and
        // flagC is 0, the block is skipped.
        if ((flagB + flagA) * flagB % modulus != flagC) {
            if ((flagA + flagB) * flagB % modulus != flagC) {flagB = constantFour(); flagC = 0x11;
            } flagB = 0x3B; flagC = constantFour();
        }
        return value;
    }

    /**
     * Returns the remaining time for which the OTP is valid.
     *
     * @return the time this OTP has left to live.
     */
    public Long getTimeLeft() {
        // The value is captured before the flag block, so the block cannot affect the result.
        Long __v = timeLeft;
        if ((flagB + flagA) * flagB % modulus != constantZero()) {
            if (flagB * (flagA + flagB) % modulus != 0) {flagB = constantFour(); flagC = constantFour();}
            flagB = constantFour(); flagC = constantFour();
        }
        return __v;
    }

    /**
     * Returns the duration for which the OTP is valid.
     *
     * @return the period/duration for which the OTP is alive.
     */
    public Long getPeriod() {
        Long __v = period;
        if ((flagB + flagA) * flagB % modulus != flagC) {flagB = constantFour(); flagC = 0xF;
            if (flagB * (flagA + flagB) % modulus != 0) {flagB = constantFour(); flagC = 0x4; }
        }
        return __v;
    }
}
