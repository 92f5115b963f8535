package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Parameters of a cert command. NON_NULL drops null fields from the JSON. The property order fixes
 * the key order on the wire.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "profileid",
        "smartcardid",
        "fqdn",
        "certificates",
        "p12data",
        "waitForTags"
})
public class MessageCertParams {

    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    private String fqdn;
    // Optional. When present, @Valid makes validation go into the nested object.
    @JsonProperty("p12data")
    @Valid
    private CertRequestP12Data p12data;
    // profileid is the only required string here. The @NotNull rules are checked only when a Bean
    // Validation validator runs on the object.
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to provision with certificates.")
    @NotNull
    private String profileid;
    @JsonProperty("smartcardid")
    @JsonPropertyDescription("OPTIONAL - unique identifier for virtual smart card to provision.")
    private String smartcardid;
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client " +
                                     "expect subsequent requests after this command? Please note that how this is " +
                                     "interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;
    // Starts as an empty list, so a new object writes "certificates":[] because NON_NULL keeps
    // empty lists. Explicit JSON null goes through the setter and then fails @NotNull.
    @JsonProperty("certificates")
    @Valid
    @NotNull
    private List<MessageCertRequestCertificate> certificates = new ArrayList<>();

    /**
     * @return Unique identifier of the profile to provision with certificates.
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * Unique identifier of the profile to provision with certificates.
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * @return OPTIONAL - unique identifier for virtual smart card to provision.
     */
    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    /**
     * OPTIONAL - unique identifier for virtual smart card to provision.
     */
    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    /**
     * @return FQDN of hermod.
     */
    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    /**
     * FQDN of hermod.
     */
    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    // Returns the stored list itself, so changes made through it change this object.
    @JsonProperty("certificates")
    public List<MessageCertRequestCertificate> getCertificates() {
        return certificates;
    }

    // Stores the reference as given. Null is accepted here but fails @NotNull when validated.
    @JsonProperty("certificates")
    public void setCertificates(List<MessageCertRequestCertificate> certificates) {
        this.certificates = certificates;
    }

    @JsonProperty("p12data")
    public CertRequestP12Data getP12data() {
        return p12data;
    }

    @JsonProperty("p12data")
    public void setP12data(CertRequestP12Data p12data) {
        this.p12data = p12data;
    }

    /**
     * @return Object containing 'wait for tags' information. I.e. should the client expect subsequent requests
     * after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests
     * after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                       .append("profileid", profileid)
                       .append("smartcardid", smartcardid)
                       .append("fqdn", fqdn)
                       .append("certificates", certificates)
                       .append("p12data", p12data)
                       .append("waitForTags", waitForTags)
                       .toString();
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals. A field added to one must be added to the other, or
        // equal objects could hash differently.
        return new HashCodeBuilder()
                       .append(smartcardid)
                       .append(certificates)
                       .append(waitForTags)
                       .append(fqdn)
                       .append(profileid)
                       .append(p12data)
                       .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof binds tighter than ==, so this reads (other instanceof MessageCertParams) ==
        // false. A null other is rejected here.
        if (other instanceof MessageCertParams == false) {
            return false;
        }
        MessageCertParams rhs = ((MessageCertParams) other);
        return new EqualsBuilder()
                       .append(smartcardid, rhs.smartcardid)
                       .append(certificates, rhs.certificates)
                       .append(waitForTags, rhs.waitForTags)
                       .append(fqdn, rhs.fqdn)
                       .append(profileid, rhs.profileid)
                       .append(p12data, rhs.p12data)
                       .isEquals();
    }
}
