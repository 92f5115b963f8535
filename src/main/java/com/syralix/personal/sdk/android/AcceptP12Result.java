/*
 * Builds results through two factories. success stores RESULT_OK, and fail stores the given code
 * without checking it, so fail(0) carries the same code as a success. No profile is kept.
 */
package com.syralix.personal.sdk.android;

public class AcceptP12Result extends Result {

    public static final int RESULT_OK = 0;

    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;

    private AcceptP12Result(int resultCode) {
        super(resultCode);
    }
    
    public static AcceptP12Result success() {
		return new AcceptP12Result(RESULT_OK);
    }

    public static AcceptP12Result fail(int errorCode) {
        return new AcceptP12Result(errorCode);
    }

}
