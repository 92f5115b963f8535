package com.syralix.personal.sdk.android.model;

/**
 * A request for moving a profile from an old location to a new one
 */
public interface RequestMove extends Request {
    /**
     * The profile together with its old and new location strings.
     */
    Profile getProfile();

    String getOldLocation();

    String getNewLocation();
}
