package com.syralix.personal.sdk.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.model.Request;

import java.util.List;

/**
 * The interface for accessing the PERSONAL SDK
 *
 */
public interface PersonalClient extends ProfileHandler {

    /**
     * Checks if a <code>String</code> is a properly formatted PERSONAL message.
     *
     * @return <code>true</code> if the <code>String</code> is valid, <code>false</code> otherwise.
     */
    boolean isValidRequest(@NonNull String request);

    /**
     * Checks if a PIN matches any user's PIN formatting rules.
     * Does not give any indication to whether this is the correct PIN for a given profile.
     *
     * @return <code>true</code> if the <code>String</code> is valid, <code>false</code> otherwise.
     */
    boolean isValidPinFormat(@Nullable String pin);

    /**
     * Retrieves the set of {@link Profile}s available via this installation. Profiles are returned in
     * no particular order.
     * In order to interact with the keys of a given profile, use
     * {@link #getKeysForProfile(String, OnCompleteListener)}
     *
     * @return The list of profiles available for the current context and user.
     */
    List<Profile> getProfiles();

    /**
     * Gets the information about the profile with the given id.
     * In order to interact with the keys of a given profile, use
     * {@link #getKeysForProfile(String, OnCompleteListener)}.
     *
     * @param profileId An identifier for the {@link Profile} requested.
     * @return <code>Profile</code> information or <code>null</code> if a <code>Profile</code> identified by <code>profileId</code>
     * is not found.
     */
    Profile getProfile(@NonNull String profileId);

    /**
     * Retrieves a complete set of key ids and key alias names available on the specified profile.
     *
     * @param profileId    - the specified profileId.
     * @param callback the {@link OnCompleteListener} that will be called with the list of {@link Key}s.
     *                 The {@link Key} list may be null if there was an error.
     */
    void getKeysForProfile(@NonNull String profileId, @NonNull OnCompleteListener<List<Key>> callback);

    /**
     * Retrieves detailed information about a {@link Key} for a specified <code>profileId</code>
     *
     * <code>{@link GetKeyResult#isSuccessful()}</code> and <code>{@link GetKeyResult#getKey()}</code>
     * should be used to access information from the result object.
     *
     * @param profileId - the profile for the specified key.
     * @param keyId     - the id of the key for which info is requested.
     * @param callback  - the {@link OnCompleteListener} that will be called with a {@link GetKeyResult}
     *                  acting as a wrapper around a {@link Key}.
     *                  The key returned in the response might be null if there is an error.
     */
    void getKey(@NonNull String profileId, @NonNull String keyId, @NonNull OnCompleteListener<GetKeyResult> callback);

    /**
     * Creates a new <code>Profile</code> on the phone.
     *
     * <code>{@link AcceptProvisioningResult#isSuccessful()}</code> should be used to check for if profile
     * was created successfully.
     *
     * @param url      - the provisioning url.
     * @param pin      - the pin the user will need to use this profile.
     * @param provider - the provider associated with this profile.
     * @param callback - the {@link OnCompleteListener} that will be called with the result of adding this profile.
     */
    void acceptProvisioning(@NonNull String url, @NonNull String pin, @Nullable String provider,
                            @NonNull final OnCompleteListener<AcceptProvisioningResult> callback);

    /**
     * Accepts a <code>MSG_TYPE_ACTIVATE_PROFILE_REQ</code> or <code>MSG_TYPE_CREATE_PROFILE_REQ</code> where a pin has been
     * requested from the user.
     *
     * <code>{@link AcceptForPinResult#isSuccessful()}</code> should be used to check for if profile
     * was created successfully.
     *
     * @param requestId - an id of the request.
     * @param pin       - the pin the user will need to use this profile.
     * @param callback  - the {@link OnCompleteListener} that will be called with the result
     *                  of activating the token with the <code>requestId</code>
     */
    void acceptForPin(@NonNull String requestId, @NonNull String pin, @NonNull OnCompleteListener<AcceptForPinResult> callback);

    /**
     * Helper function to fetch the details of a PERSONAL request along with a built-in reason string,
     * and some information about whether the SDK can handle it.
     *
     * <code>{@link GetRequestResult#isSuccessful()}</code> should be used to check if the request
     * was retrieved successfully.
     *
     * @param requestUrl - The url to a PERSONAL request
     * @param callback   - The {@link OnCompleteListener} that will be called with a {@link GetRequestResult}
     */
    void getRequestByUrl(@NonNull String requestUrl,
                         @NonNull final OnCompleteListener<GetRequestResult> callback);

    /**
     * Helper function to fetch the details of a PERSONAL message along with a built-in reason string,
     * and some information about whether the SDK can handle it.
     *
     * <code>{@link GetRequestResult#isSuccessful()}</code> should be used to check if the request
     * was retrieved successfully.
     *
     * @param message  - A PERSONAL message
     * @param callback - The {@link OnCompleteListener} that will be called with a {@link GetRequestResult}
     */
    void getRequest(@NonNull String message, @Nullable final String userAgent, OnCompleteListener<GetRequestResult> callback);

    /**
     * Accepts a <code>MSG_TYPE_ACTIVATE_PROFILE_REQ</code> or <code>MSG_TYPE_CREATE_PROFILE_REQ</code> request.
     * The user should be given details about the message prior to this call.
     *
     * <code>{@link AcceptRequestResult#isSuccessful()}</code> should be used to check if the request
     * was retrieved successfully.
     *
     * @param requestId   - An id of the request.
     * @param callback    - The {@link OnCompleteListener} that will be called with the result of activating
     *                    the token with the <code>requestId</code>
     */
    void acceptRequest(@NonNull String requestId, @NonNull String publicKey, @NonNull String certificateType,
                       @NonNull String keyIdToUseAsReference, @NonNull OnCompleteListener<AcceptRequestResult> callback);

    /**
     * Tells the SDK to stop any processing of a request.
     *
     * @param requestId The identifier of the request to ignore.
     */
    void ignoreRequest(@NonNull String requestId);

    /**
     * Accepts a <code>MSG_TYPE_ACTIVATE_PROFILE_REQ</code> or <code>MSG_TYPE_CREATE_PROFILE_REQ</code> with a certificate.
     * The user should be given details about the message prior to this call.
     *
     * <code>{@link AcceptCertResult#isSuccessful()}</code> should be used to check if the request
     * was retrieved successfully.
     *
     * @param requestId The id of the request to accept.
     * @param callback  The {@link OnCompleteListener} that will be called with the result of activating
     *                  the token with the <code>requestId</code>
     */
    void acceptCert(@NonNull String requestId, @NonNull OnCompleteListener<AcceptCertResult> callback);

    /**
     * Accepts a <code>MSG_TYPE_ACTIVATE_PROFILE_REQ</code> or <code>MSG_TYPE_CREATE_PROFILE_REQ</code> with a PKCS#12 response.
     * These types of messages do not require additional information (such as using a PIN) to activate. The user
     * should be given details about the message prior to this call.
     *
     * <code>{@link AcceptP12Result#isSuccessful()}</code> should be used to check if the request
     * was retrieved successfully.
     *
     * @param requestId The id of the request to accept.
     * @param callback  The {@link OnCompleteListener} that will be called with the result of activating
     *                  the token with the <code>requestId</code>
     */
    void acceptP12(@NonNull String requestId, @NonNull OnCompleteListener<AcceptP12Result> callback);

    /**
     * Accepts a <code>MSG_TYPE_ACTIVATE_PROFILE_REQ</code> or <code>MSG_TYPE_CREATE_PROFILE_REQ</code> with a command to delete the profile.
     *
     * <code>{@link AcceptDeleteResult#isSuccessful()}</code> should be used to check if the request
     * was retrieved successfully.
     *
     * @param requestId The id of the request to accept.
     * @param callback  The {@link OnCompleteListener} that will be called with the result of activating
     *                  the delete with the <code>requestId</code>
     */
    void acceptDelete(@NonNull String requestId, @NonNull OnCompleteListener<AcceptDeleteResult> callback);

    /**
     * Accepts a <code>MSG_TYPE_ACTIVATE_PROFILE_REQ</code> or <code>MSG_TYPE_CREATE_PROFILE_REQ</code> with a command to ping the gateway.
     * The user should be given details about the message prior to this call.
     *
     * <code>{@link AcceptPingResult#isSuccessful()}</code> should be used to check if the request
     * was retrieved successfully.
     *
     * @param requestId The id of the request to accept.
     * @param pin       The PIN, may be null.
     * @param callback  The {@link OnCompleteListener} that will be called with the result of activating
     *                  the ping with the <code>requestId</code>
     */
    void acceptPing(@NonNull String requestId, @Nullable String pin, @NonNull OnCompleteListener<AcceptPingResult> callback);

    /**
     * Rejects a <code>MSG_TYPE_ACTIVATE_PROFILE_REQ</code> or <code>MSG_TYPE_CREATE_PROFILE_REQ</code> request.
     *
     * <code>{@link RejectRequestResult#isSuccessful()}</code> should be used to check if the request
     * was rejected successfully.
     *
     * @param requestId The id of the request to reject.
     * @param callback  The callback to receive results.
     */
    void rejectRequest(@NonNull String requestId, @NonNull OnCompleteListener<RejectRequestResult> callback);

    /**
     * Starts a subscription to the gateway for requests in the background.
     *
     * @param callback The {@link OnCompleteListener} that will be called with the received {@link Request}.
     */
    void startListeningForRequests(@NonNull OnCompleteListener<Request> callback);

    /**
     * Updates all subscriptions for pending requests.
     */
    void resume();

    /**
     * Disables subscription updates for pending requests
     */
    void pause();

    /**
     * Stops all listening and deregisters all token listeners
     */
    void stopListeningForRequests();

    /**
     * Accepts authentication request and signs a challenge/message using the token
     *
     * <code>{@link AcceptRequestResult#isSuccessful()}</code> should be used to check if the request
     * was accepted successfully.
     *
     * @param profileId id of profile to use.
     * @param requestId of request to accept.
     * @param message   to sign and submit to the gateway.
     * @param pin       to use to sign.
     * @param callback  to return results.
     */
    void acceptAuthSign(@NonNull String profileId, @NonNull String requestId, @NonNull String message,
                        @NonNull String pin, @NonNull OnCompleteListener<AcceptRequestResult> callback);

    /**
     * Accepts a move request from the gateway and moves to a new profile.
     *
     * <code>{@link MoveRequestResult#isSuccessful()}</code> should be used to check if the move
     * was retrieved successfully.
     *
     * @param requestId to accept from gateway.
     * @param pin       for current profile moving from.
     * @param callback  to return results.
     */
    void acceptMove(@NonNull String requestId, @NonNull String pin, @NonNull OnCompleteListener<MoveRequestResult> callback);

    /**
     * Creates a key for a supplied request when the token profile has no other
     * keys to use to sign the request
     *
     * <code>{@link AcceptGKeyResult#isSuccessful()}</code> should be used to check if the request
     * was accepted successfully.
     *
     * @param requestId of request to accept.
     * @param pin       to use to sign.
     * @param callback  to return results.
     */
    void acceptGKey(@NonNull String requestId, @NonNull String pin, @NonNull OnCompleteListener<AcceptGKeyResult> callback);

    /**
     * Deletes the token profile with the specified profileID
     *
     * @param profileID This is the id of the profile being deleted.
     * @param callback  The {@link OnCompleteListener} that will be called with the result.
     */
    void deleteProfile(@NonNull String profileID, @NonNull OnCompleteListener<Boolean> callback);

    /**
     * Returns the {@link VerifyPinResult} of the Pin that is entered by the profile.
     *
     * @param profileID This is the id of the profile being verified.
     * @param Pin       This is the pin being verified with the profileID.
     * @param callback  The {@link OnCompleteListener} that will be called with the result.
     */
    void verifyPin(@NonNull String profileID, @NonNull String Pin, @NonNull OnCompleteListener<VerifyPinResult> callback);

    /**
     * Changes the PIN of the profile with the specified profileID.
     */
    void changePin(@NonNull String profileID, @NonNull String OldPin, @NonNull String NewPin, @NonNull OnCompleteListener<ChangePinResult> callback);

    /**
     * Allow the smartcard P12 password to be retrieved for decoding.
     *
     * @param requestID The id of the Smartcard request.
     * @param callback  The {@link OnCompleteListener} that will be called with the result.
     */
    void decryptP12Password(@NonNull String requestID, @NonNull String pin, OnCompleteListener<DecryptP12PasswordResult> callback);
}
