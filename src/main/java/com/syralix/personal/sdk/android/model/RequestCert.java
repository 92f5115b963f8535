package com.syralix.personal.sdk.android.model;

import java.util.List;

/**
 * A request for certificate update of existing keys.
 */
public interface RequestCert extends Request {
    /**
     * The profileId of the certificate request
     * @return the profile ID of the request
     */
    String getProfileId();
    /**
     * The certificates for which the user needs to approve an updated certificate
     * @return the keys that need an updated certificate
     */
    List<Key> getCertificateKeys();
}
