/*
 * Pairs a key id with the CertificateRequest that gives the subject for that key.
 */
package com.syralix.personal.sdk.android.model;

public interface KeyRequest {
    String getId();
    CertificateRequest getCertificateRequest();
}
