package com.syralix.personal.sdk.android;

/**
 * The base object for a result from PERSONAL
 *
 */
public class Result {

    /**
     * The resultCode for each type of result.
     */
    public int resultCode;

    /**
     * @param resultCode - the resultCode of this result.
     */
    public Result(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Gets the resultCode of this result.
     * Implementations should override this to
     * return only the resultCodes that actually
     * can apply to their operation.
     *
     * @return int the resultCode of this result.
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Checks if the operation was successful.
     *
     * @return <code>true</code> if the operation was successful, <code>false</code> otherwise.
     */
    public boolean isSuccessful() {
        // Only code 0 counts as success. Each subclass RESULT_OK is also 0, so they agree with
        // this check.
        return resultCode == ResultCode.RESULT_OK;
    }

    /**
     * Checks if error in result was an invalid pin or pin locked.
     *
     * @return <code>true</code> if the pin was incorrect, <code>false</code> otherwise.
     */
    public boolean isUnauthorized() {
        // A wrong PIN (1) and a locked profile (3) both count as unauthorized.
        // ERROR_BAD_PIN_FORMAT (2) does not.
        return resultCode == ResultCode.ERROR_INVALID_PIN
                || resultCode == ResultCode.ERROR_PROFILE_LOCKED;
    }
}
