/*
 * Lists the subject name parts asked for in a new certificate; unlike Certificate, it carries no
 * issuer fields.
 */
package com.syralix.personal.sdk.android.model;

public interface CertificateRequest {
    String getSubjectCommonName();
    String getSubjectOrganisation();
    String getSubjectOrganisationUnit();
    String getSubjectLocality();
    String getSubjectStateProvince();
    String getSubjectStreetAddressName();
    String getSubjectCountry();
}
