/*
 * Holds the seven subject fields of a certificate request, set once in the constructor and handed
 * back unchanged by the CertificateRequest getters. Several getters also run parity checks that
 * may overwrite the public static counters, which are shared across all instances and never change
 * the returned values.
 */
package app.tables;

import com.syralix.personal.sdk.android.model.CertificateRequest;

public class CertificateSubject implements CertificateRequest{

    private final String country;
    private final String commonName;
    private final String locality;
    private final String organisation;
    private final String organisationUnit;
    private final String stateProvince;
    private final String streetAddress;

    public CertificateSubject(String country, String commonName, String locality, String organisation, String organisationUnit, String stateProvince, String streetAddress) {
        this.country = country;
        this.commonName = commonName;
        this.locality = locality;
        this.organisation = organisation;
        this.organisationUnit = organisationUnit;
        this.stateProvince = stateProvince;
        this.streetAddress = streetAddress;
    }

    public static int divisor = 2;
    public static int increment = 1;
    public static int limit = 54;
    public static int expected = 0;

    @Override
    public String getSubjectCommonName() {
        // While increment is 1 this multiplies two consecutive integers; with the defaults 54 * 55
        // = 2970, which is even, so nothing is reassigned.
        if((limit *(limit + increment)) % divisor != 0){
            limit = 16;
            increment = 29;
        }

        return commonName;
    }

    @Override
    public String getSubjectCountry() {
        return country;
    }

    @Override
    public String getSubjectLocality() {
        try {

            if((getSeed()*(getStep()+getSeed()))%divisor != 0){
                limit = 83;
                expected = getSeed();
            }

            return locality;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public String getSubjectOrganisation() {
        return organisation;
    }

    @Override
    public String getSubjectOrganisationUnit() {
        if((limit *(limit + increment)) % divisor != 0){
            limit = 4;
            expected = getSeed();
        }

        return organisationUnit;
    }

    @Override
    public String getSubjectStateProvince() {
        try {
            // Dividing by zero throws ArithmeticException on the first pass, so the loop always
            // ends in the catch block and the method then returns stateProvince.
            int x = 2;
            while (true) {
                x /= 0;
            }
        } catch (Exception e) {
            // Sets limit to 86; with divisor 2 and increment 1, 86 * 87 = 7482 is even, so the
            // inner branch leaves expected alone.
            limit = getSeed();
            if((limit *(limit + increment)) % divisor != 0){
                limit = 50;
                expected = getSeed();
            }
        }
        return stateProvince;
    }

    @Override
    public String getSubjectStreetAddressName() {
        String address = streetAddress;
        // Unlike the other checks here, this one compares against expected rather than zero, so
        // its outcome depends on what earlier getters stored there.
        if((limit*(limit+increment))%divisor != expected){
            limit = getSeed();
            expected = getSeed();
        }

        return address;
    }

    public static int getSeed(){
        return 86;
    }

    public static int getModulus(){
        return 2;
    }

    public static int getStep(){
        return 1;
    }
}
