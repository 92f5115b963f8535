package com.syralix.personal.sdk.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syralix.personal.sdk.android.model.Profile;
import com.syralix.personal.sdk.android.otp.OTPProfile;
import com.syralix.personal.sdk.android.otp.OTPProvisioningProfileResult;
import com.syralix.personal.sdk.android.otp.OtpHandler;

import java.util.List;

/**
 * The entry point into the OTP Client of the Personal SDK
 */
public interface PersonalOTPClient extends ProfileHandler {
    /**
     * Retrieves the set of {@link OTPProfile}s. Profiles are returned in no particular order.
     *
     * @return The list of profiles available for the current context and user.
     */
    @NonNull
    List<OTPProfile> getProfiles();

    /**
     * Retrieves the {@link OTPProfile} for the specified <code>profileId</code>.
     *
     * @param profileId An identifier for the {@link OTPProfile} requested.
     * @return The requested profile details, or null if a profile associated with <code>profileId</code>
     * is not found.
     */
    OTPProfile getProfileDetails(@NonNull String profileId);

    /**
     * Allows a token for a specified <code>profileId</code> to be deleted.
     *
     * @param profileId to be deleted.
     * @param callback  {@link OnCompleteListener} that will be called with the result of the deletion.
     */
    void deleteProfile(@NonNull String profileId, @NonNull OnCompleteListener<Boolean> callback);

    /**
     * Allows the retrieval of a {@link OtpHandler} for the selected profile. Using the
     * verified pin stored by the PERSONAL SDK a {@link OtpHandler} is returned with the
     * secret required to generate an OTP code.
     *
     * @param profileId  the profile identifier of the {@link OTPProfile}.
     * @param profilePin the PIN entered by the user to access the secret
     * @param callback   {@link OnCompleteListener} that will be called with the {@link OtpHandler}.
     */
    void getOtpHandler(@NonNull String profileId, @NonNull String profilePin, @NonNull OnCompleteListener<OtpHandler> callback);

    /**
     * Processes a request from the Authentication Verifier to create and store a
     * new {@link OTPProfile} on the device.
     *
     * @param secretUrl         details of the {@link OTPProfile} to be created.
     * @param profileIdentifier name to associate to the profile
     * @param profilePin        to be associated to the profile
     * @param callback          {@link OnCompleteListener} that will be called with the result
     */
    void addProfile(@NonNull String secretUrl, @NonNull String profileIdentifier, @Nullable String profilePin, @NonNull OnCompleteListener<OTPAddProfileResult> callback);


    /**
     * changes the pin associated with the {@link OTPProfile}
     *
     * @param profileId to be verified
     * @param profilePin to be stored for profile.
     * @param newPin to be stored for profile.
     * @param callback {@link OnCompleteListener} that will be called with the result
     */
    void changePin(@NonNull String profileId, @NonNull String profilePin, @NonNull String newPin,
                   @NonNull OnCompleteListener<ChangePinResult> callback);

    /**
     * Verifies the pin stored by the PERSONAL SDK against the Authentication Verifier
     *
     * @param profileId to be verified
     * @param profilePin to be stored for profile.
     * @param callback {@link OnCompleteListener} that will be called with the result
     */
    void verifyPin(@NonNull String profileId, @NonNull String profilePin, @NonNull OnCompleteListener<VerifyPinResult> callback);

    /**
     * Checks that a secret url is the required input for
     * {@link #addProfile(String, String, String, OnCompleteListener)}.
     *
     * @param secretUrl the secret provisioned from the Authentication Verifier
     * @return the resultCode of the call is defined by {@link OTPProvisioningProfileResult}.
     */
    @NonNull
    OTPProvisioningProfileResult getProvisioningRequest(@Nullable String secretUrl);

    /**
     * Verifies whether the given pin meets the set of pin requirements as specified in
     * the current default policy for the app.
     *
     * @param pin the pin to verify
     * @return true if the pin is valid according to current rules.
     */
    boolean isValidPinFormat(@Nullable String pin);

    @Nullable
    Profile getProfile(String profileId);
}
