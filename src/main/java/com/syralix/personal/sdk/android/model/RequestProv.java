package com.syralix.personal.sdk.android.model;

import androidx.annotation.Nullable;

import com.syralix.personal.sdk.android.ProfileTextColor;

import java.util.List;

/**
 * This request imports or creates new Profiles on the mobile device.
 */
public interface RequestProv extends Request {
    /**
     * The Profile that is to be created or imported
     * @return the profile to be created or imported
     */
    Profile getProfile();


    /**
     * A list of all keys that need to be generated on the mobile device.
     * @return the keys to be generated.
     */
    List<KeyRequest> getKeyRequests();

    /**
     * Images from the server to be shown on the front of the profile
     * @return The image to be shown on the front of the profile
     */
    @Nullable
    String getFrontImageData();

    /**
     * Images from the server to be shown on the back of the profile
     * @return The image to be shown on the back of the profile
     */
    @Nullable
    String getBackImageData();

    /**
     * May be null, so callers must supply their own default text color.
     */
    @Nullable
    ProfileTextColor getProfileTextColor();

    /**
     * May be null rather than an empty list, so check before iterating.
     */
    @Nullable
    List<EncodedContent> getMobileExtensions();
}
