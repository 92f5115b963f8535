package com.syralix.personal.sdk.android.model;

import java.util.List;

/**
 * A request for the generation of keys from the mobile device
 */
public interface RequestGKey extends Request {
    /**
     * The Profile to generate keys for
     * @return the Profile to generate keys for
     */
    Profile getProfile();

    /**
     * A List of the key requests to generate keys for
     * @return the keys to generate
     */
    List<KeyRequest> getKeyRequests();
}
