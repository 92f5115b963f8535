/*
 * Holds the body of a certificate provisioning command as a Jackson-mapped bean: a required
 * profile id, an optional smart card id, a required list of certificate entries and optional P12
 * data. Jackson reads and writes it through the annotated accessors. Bean validation enforces the
 * @NotNull and @Valid marks only when a validator is run on the object. equals, hashCode and
 * toString each fold in the superclass's own result before the four local fields.
 */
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
 * Null fields are left out of the JSON. The certificates list starts empty rather than null, so a
 * freshly built object still writes "certificates": []. The listed property order fixes the output
 * order, which differs from the field declaration order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "smartcardid",
    "certificates",
    "p12data"
})
public class CommandCert
    extends AbstractMessageLibObject
{

    // @Valid makes validation descend into the P12 data. With no @NotNull, a null value passes
    // validation and is simply omitted from the output.
    @JsonProperty("p12data")
    @Valid
    private CertRequestP12Data p12data;
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to provision with certificates.")
    @NotNull
    private String profileid;
    @JsonProperty("smartcardid")
    @JsonPropertyDescription("OPTIONAL - unique identifier for virtual smart card to provision.")
    private String smartcardid;
    // Initialised to an empty list, so getCertificates returns null only after
    // setCertificates(null). That null would then be dropped from the JSON and would fail the
    // @NotNull check.
    @JsonProperty("certificates")
    @Valid
    @NotNull
    private List<MessageCertRequestCertificate> certificates = new ArrayList<MessageCertRequestCertificate>();

    /**
     * Unique identifier of the profile to provision with certificates.
     * 
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * Unique identifier of the profile to provision with certificates.
     * 
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * OPTIONAL - unique identifier for virtual smart card to provision.
     * 
     */
    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    /**
     * OPTIONAL - unique identifier for virtual smart card to provision.
     * 
     */
    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    @JsonProperty("certificates")
    public List<MessageCertRequestCertificate> getCertificates() {
        // Returns the held list itself, so adding entries through it changes this object and its
        // hash code.
        return certificates;
    }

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

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("profileid", profileid)
            .append("smartcardid", smartcardid)
            .append("certificates", certificates)
            .append("p12data", p12data)
            .toString();
    }

    // Hashes the same four fields that equals compares, so equal objects hash alike. All four are
    // mutable, so changing one after the object is used as a hash set entry or map key makes it
    // unfindable there.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(smartcardid)
            .append(certificates)
            .append(p12data)
            .append(profileid)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, so equals(null) returns false here.
        if ((other instanceof CommandCert) == false) {
            return false;
        }
        CommandCert rhs = ((CommandCert) other);
        return new EqualsBuilder()
            .appendSuper(super.equals(other))
            .append(smartcardid, rhs.smartcardid)
            .append(certificates, rhs.certificates)
            .append(p12data, rhs.p12data)
            .append(profileid, rhs.profileid)
            .isEquals();
    }

}
