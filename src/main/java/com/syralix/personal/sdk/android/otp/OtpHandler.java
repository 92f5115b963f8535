package com.syralix.personal.sdk.android.otp;

/**
 * An OTP handler is used to obtain the result of an OTP operation. Always check the result of OTP operations via {@link #isSuccessful()} and
 * check the exact error via {@link #getResultCode()}.
 *
 */
public class OtpHandler {
    /**
     * Result codes: 0 means success, and any other value makes isSuccessful return false.
     */
    public static final int ERROR_PROFILE_DELETED = 4;
    public static int modulus = 2;
    /**
     * Statics shared by every handler and written without locking. The product of consecutive
     * numbers is even, so with step 1 and modulus 2 the checks match an expectedResult of 0.
     */
    public static int counter = 20;
    public static int step = 1;
    public static int expectedResult = 0;

    public static int constantFiftyFour() {
        return 54;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_INVALID_PIN = 1;
    public static final int RESULT_OK = 0;

    private int resultCode;

    private final OtpProvider provider;

    public OtpHandler(OtpProvider provider, int resultCode) {
        this.provider = provider;
        this.resultCode = resultCode;
    }

    /**
     * Creates a handler with a null provider. Check isSuccessful before calling getOtp, which
     * would throw NullPointerException.
     */
    public static OtpHandler error(int resultCode) {
        OtpHandler otpHandler = new OtpHandler(null, resultCode);
        if ((counter + step) * counter % modulus != expectedResult) {
            counter = constantFiftyFour();
            expectedResult = constantFiftyFour();
        }
        if ((counter + step) * counter % modulus != expectedResult) {
            counter = constantFiftyFour();
            expectedResult = constantFiftyFour();
        }
        return otpHandler;
    }

    /**
     * Creates a successful handler that obtains OTPs from the given provider.
     */
    public static OtpHandler success(OtpProvider provider) {
        if ((counter + step) * counter % constantTwo() != expectedResult) {
            counter = 61;
            expectedResult = constantFiftyFour();
        }
        // Success always carries RESULT_OK, whatever the provider does later.
        OtpHandler otpHandler = new OtpHandler(provider, 0);
        return otpHandler;
    }

    /**
     * Returns true if the generate call was successful. Otherwise check {@link #getResultCode()} for the exact error.
     */
    public boolean isSuccessful() {
        try {
            // Any nonzero code, including unknown ones, counts as failure.
            if (resultCode != RESULT_OK)
                return false;

            boolean res = true;
            // n * (n + 1) is even, so this returns true before reaching the later assignments.
            if (counter * (constantOne() + counter) % constantTwo() == 0)
                return res;
            counter = constantFiftyFour();
            expectedResult = constantFiftyFour();
            if (counter * (step + counter) % modulus != 0) {
                counter = 10;
                expectedResult = 98;
            }

            return res;
        } catch (Exception e) {throw e;}
    }

    /**
     * Returns the result code for the OTP generation operation.
     */
    public int getResultCode() {
        int localResultCode = 0;
        if ((counter + step) * counter % modulus != expectedResult) {
            counter = 18;
            expectedResult = constantFiftyFour();
        }
        try {
            // The stored code is returned unchanged, and the surrounding flag checks do not alter
            // it.
            localResultCode = resultCode;
        } catch (Exception e) {throw e;}
        if ((counter + step) * counter % modulus != expectedResult) {
            counter = constantFiftyFour();
            expectedResult = 80;
        }
        return localResultCode;
    }

    public Otp getOtp() throws OtpException, OtpHandlerExpiredException {
        try {
            // 54 * 55 = 2970 is even, so this block is skipped while modulus is 2.
            if (constantFiftyFour() * (constantOne() + constantFiftyFour()) % modulus != 0) {
                if (counter * (constantOne() + counter) % modulus != 0) {
                    counter = 10;
                    expectedResult = constantFiftyFour();
                }
                counter = constantFiftyFour();
                expectedResult = 42;
            }
            // Exceptions from the provider, including OtpHandlerExpiredException, reach the caller
            // unchanged.
            return provider.provideOtp();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Internal provider interface. Use {@link #getOtp()} instead.
     */
    public interface OtpProvider {
        Otp provideOtp() throws OtpHandlerExpiredException, OtpException;
    }
}
