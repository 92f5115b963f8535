package com.syralix.personal.sdk.android.model;

import java.util.List;

/**
 * A request for the deletion of keys from the mobile device
 */
public interface RequestDelete extends Request {
    /**
     * The profile to delete the keys from
     * @return the profile ID to remove the keys from
     */
    String getProfileId();
    /**
     * The key ids to remove from the profile named by getProfileId.
     */
    List<String> getKeyIds();
}
