package com.syralix.personal.sdk.android;

/**
 * Class for containing a pinned certificate
 */
public class PinnedCertificate {
    private final String certificate;
    private final String publicKey;

    /**
     * Private, so instances come only from fromPEM or fromPublicKey. Each of those sets exactly
     * one field and leaves the other null.
     */
    private PinnedCertificate(String certificate, String publicKey) {
        this.certificate = certificate;
        this.publicKey = publicKey;
    }

    /**
     * Creates a pinned certificate from a PEM certificate
     * PEM looks like this:
     * -----BEGIN CERTIFICATE-----
     * MIIC/jCCAeagAwIBAgIBBDANBgk...
     * -----END CERTIFICATE-----
     *
     * @param pem the certificate in PEM format
     */
    public static PinnedCertificate fromPEM(String pem) {
        // The PEM string is stored as given, with no parsing or checking. getPublicKey returns
        // null for this instance.
        return new PinnedCertificate(pem, null);
    }

    /**
     * Creates a pinned certificate from a public key
     * Key looks like this:
     * MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxqQWr...
     *
     * @param publicKey the public key encoded in DER/Base64
     */
    public static PinnedCertificate fromPublicKey(String publicKey) {
        // The key string is stored as given. getCertificate returns null for this instance.
        return new PinnedCertificate(null, publicKey);
    }

    /**
     * Gets the certificate as a PEM formatted string
     *
     * @return the certificate as a PEM formatted string
     */
    public String getCertificate() {
        return certificate;
    }

    /**
     * Gets the public key of the certificate as a DER/Base64 formatted string
     *
     * @return the public key of the certificate as a DER/Base64 formatted string
     */
    public String getPublicKey() {
        return publicKey;
    }
}
