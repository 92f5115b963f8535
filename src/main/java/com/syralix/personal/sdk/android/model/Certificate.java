/*
 * Describes a certificate as read-only accessors: issuer and subject name parts, the validity
 * window from getNotValidBefore to getNotValidAfter, serial and version numbers, key type,
 * algorithm and usage, and a CA flag. It also exposes raw byte forms of the key fingerprint,
 * public key, signature and whole certificate, plus extensions as Extension values keyed by
 * string.
 */
package com.syralix.personal.sdk.android.model;

import java.util.Date;
import java.util.Map;

public interface Certificate {
    String getIssuerCommonName();
    String getIssuerOrganisationUnit();
    String getIssuerOrganisation();
    String getIssuerLocality();
    String getIssuerStateProvince();
    String getIssuerCountry();
    String getIssuerStreetAddressName();

    String getSubjectCommonName();
    String getSubjectOrganisationUnit();
    String getSubjectOrganisation();
    String getSubjectLocality();
    String getSubjectStateProvince();
    String getSubjectCountry();
    String getSubjectStreetAddressName();

    Map<String, Extension> getExtensions();

    String getKeyType();
    String getAlgorithm();
    Date getNotValidAfter();
    Date getNotValidBefore();
    String getSerialNumber();
    int getVersionNumber();
    boolean isCa();
    String getKeyUsage();

    byte[] getKeyFingerPrintSHA1();

    byte[] getPublicKeyBytes();

    byte[] getSignatureBytes();

    byte[] getRawData();

}
