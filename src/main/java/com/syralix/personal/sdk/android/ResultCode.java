package com.syralix.personal.sdk.android;

/**
 * Numeric codes for results from PERSONAL
 *
 */
public class ResultCode {
    /**
     * The operation was successful.
     */
    public static final int RESULT_OK = 0;
    /**
     * The PIN entered was invalid.
     */
    public static final int ERROR_INVALID_PIN = 1;
    /**
     * The PIN entered was not valid by the Policy.
     */
    public static final int ERROR_BAD_PIN_FORMAT = 2;
    /**
     * The specified PIN-protected Profile is locked.
     */
    public static final int ERROR_PROFILE_LOCKED = 3;
    /**
     * The specified Profile has been deleted.
     */
    public static final int ERROR_PROFILE_DELETED = 4;
    /**
     * The SDK was unable to complete the requested operation due to an unknown error.
     */
    public static final int ERROR_UNKNOWN = 5;
    /**
     * The SDK was unable to complete the requested operation because a message could not be found.
     */
    public static final int ERROR_MESSAGE_NOT_FOUND = 6;
    /**
     * The SDK was unable to complete the requested operation because the device could not communicate with
     * the server or delivery network.
     */
    public static final int ERROR_COMMUNICATION_WITH_SERVER = 7;
    /**
     * The SDK was unable to complete the requested operation because there was a bad url format.
     */
    public static final int ERROR_INVALID_URL = 8;
    /**
     * The SDK was unable to complete the requested operation because a message did not
     * meet the requirement to process it.
     */
    public static final int ERROR_INVALID_MESSAGE = 9;
    /**
     * The SDK was unable to complete the requested operation because a certificate is needed
     */
    public static final int CERT_NEEDED = 10;

    /**
     * The SDK was unable to complete the requested operation because there were no matching
     * keys to perform the specified command.
     */
    public static final int ERROR_NO_MATCHING_KEYS = 11;

    /**
     * Unable to complete requested operation because reuse of PIN is not permitted.
     */
    public static final int ERROR_PIN_REUSE_NOT_ALLOWED = 12;

    /**
     * SSL handshake failed.
     */
    public static final int ERROR_SSL_HANDSHAKE = 13;
    /**
     * Android version is not supported by PERSONAL.
     */
    public static final int ERROR_UNSUPPORTED_ANDROID_VERSION = 14;

    /**
     * The profile already exists.
     */
    public static final int ERROR_PROFILE_ALREADY_EXISTS = 15;

    /**
     * The specified key is not recognized by the verifier as a key that has been issued by the server.
     */
    public static final int ERROR_BAD_KEY = 16;

    /**
     * Encryption or certificate generation failed
     */
    public static final int ERROR_ENCRYPTION_OR_DECRYPTION = 17;

    /**
     * A command was received and identified by the SDK but is unrecognised
     */
    public static final int ERROR_UNRECOGNIZED_COMMAND = 18;

    /**
     * Needed profile was not found
     */
    public static final int ERROR_PROFILE_NOT_FOUND = 19;
}
