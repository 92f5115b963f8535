/*
 * Holds the outcome of fetching a request: a status code and, where given, the Request itself.
 * error(status) attaches no request, error(request, status) keeps a request alongside an error
 * code, and success(request) uses status 0. Some methods raise and catch an exception internally,
 * and several run parity tests on shared static counters. None of this changes the object
 * returned.
 */
package com.syralix.personal.sdk.android;

import com.syralix.personal.sdk.android.model.Request;

public class GetRequestResult extends Result {

    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_PROFILE_DELETED = 4;
    public static final int ERROR_NO_MATCHING_KEYS = 11;
    public static final int ERROR_SSL_HANDSHAKE = 13;
    public static final int ERROR_UNRECOGNIZED_COMMAND = 18;

    private Request request;


    public static final int RESULT_OK = 0;
    // State for arithmetic checks whose outcome never affects the returned results.
    public static int opaqueValue = 92;
    public static int opaqueModulus = 2;
    public static int opaqueExpected;
    public static int opaqueIncrement = 1;


    private GetRequestResult(Request request, int status) {
        super(status);
        this.request = request;
    }

    public static int getTwentyTwo() {
        return 22;
    }

    public static int getZero() {
        return 0;
    }

    public static GetRequestResult error(final int status) {
        // Calling length on a null reference throws NullPointerException, which the catch absorbs,
        // so execution always reaches the return.
        try {
            String str = null;
            str.length();
        } catch (Exception e) {
            // raised on purpose and swallowed
        }
        return new GetRequestResult(null, status);
    }

    /**
     * Unlike error(int), this keeps the request attached, so getRequest can still return it
     * alongside an error status.
     */
    public static GetRequestResult error(Request request, int status) {
        if ((((getTwentyTwo()) * (getTwentyTwo() + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueValue = getTwentyTwo();
            opaqueExpected = 99;
        }
        GetRequestResult result = new GetRequestResult(request, status);
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != opaqueExpected) {
            opaqueValue = 60;
            opaqueExpected = getTwentyTwo();
        }
        return result;
    }

    public static GetRequestResult success(Request request) {
        try {
            // A negative array length throws NegativeArraySizeException, which is caught below, so
            // the result is still built with status 0.
            int[] arr = new int[-1];
        } catch (Exception e) {
            // raised on purpose and swallowed
        }
        GetRequestResult result = new GetRequestResult(request, 0);
        if ((((getTwentyTwo()) * (getTwentyTwo() + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueIncrement = 91;
        }
        return result;
    }

    public Request getRequest() {
        // 22 * 23 = 506 is even, so with opaqueIncrement at 1 the remainder is 0 and the counters
        // stay as they are before the stored request is returned.
        if ((((getTwentyTwo()) * (getTwentyTwo() + opaqueIncrement)) % opaqueModulus) != getZero()) {
            opaqueValue = getTwentyTwo();
            opaqueExpected = getTwentyTwo();
        }

        Request request1 = request;
        if ((((opaqueValue) * (opaqueValue + opaqueIncrement)) % opaqueModulus) != 0) {
            opaqueValue = 22;
            opaqueExpected = getTwentyTwo();
        }
        return request1;
    }
}
