package com.syralix.personal.sdk.android.model;

/**
 * A PIN request carries only the id of the profile to update.
 */
public interface RequestForPin extends Request {
    /**
     * The profile to update the pin of
     *
     * @return The profile ID to update
     */
    String getProfileId();
}
