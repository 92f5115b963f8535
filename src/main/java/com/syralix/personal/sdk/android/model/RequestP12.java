package com.syralix.personal.sdk.android.model;

import android.net.Uri;

/**
 * A request to store a p12 certificate and encrypted key in the mobile device
 */
public interface RequestP12 extends Request {
    /**
     * The profile that the certificate should be imported to
     * @return the profile ID to import the certificate file to
     */
    String getProfileId();
    /**
     * The full URI for where to pull the certificate file
     * @return a URI where to pull the certificate file
     */
    Uri getInstallUrl(String installUrl);
    /**
     * Delivered with the install URL: the key and the raw certificate bytes for the import.
     */
    Key getEncryptionKey();
    byte[] getRawCert();
}
