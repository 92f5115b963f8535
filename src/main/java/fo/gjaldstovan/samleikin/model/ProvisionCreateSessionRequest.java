/*
 * Immutable bundle of six strings for creating a provisioning session. The fields are public and
 * final, set once by the constructor in parameter order, and null values are accepted without
 * checks.
 */
package fo.gjaldstovan.samleikin.model;

public class ProvisionCreateSessionRequest {

    public final String claimedName;
    public final String userId;
    public final String email;
    public final String phoneNumber;
    public final String termsAndConditions;
    public final String preferredLanguage;

    public ProvisionCreateSessionRequest(String claimedName, String userId, String email, String phoneNumber, String termsAndConditions, String preferredLanguage){
        this.claimedName = claimedName;
        this.userId = userId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.termsAndConditions = termsAndConditions;
        this.preferredLanguage = preferredLanguage;
    }
}
