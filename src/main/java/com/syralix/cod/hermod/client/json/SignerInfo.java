/*
 * A Jackson-mapped description of a signer with three optional strings, profileid, certificate and
 * publickey, written in that order with absent ones left out. Any combination of the three may be
 * set, including none; the class neither requires one of them nor checks that certificate and key
 * belong together. toString, hashCode and equals all use the three fields, so two infos match only
 * when each field is equal, or null on both sides.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Identifies the entity that signed: its profile, certificate and public key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "profileid",
        "certificate",
        "publickey"
})
public class SignerInfo {

    @JsonProperty("profileid")
    @JsonPropertyDescription("OPTIONAL - id of the profile that signed.")
    private String profileid;
    // Kept as the text it arrives in; nothing here parses or checks its encoding.
    @JsonProperty("certificate")
    @JsonPropertyDescription("OPTIONAL - certificate of the signing key.")
    private String certificate;
    @JsonProperty("publickey")
    @JsonPropertyDescription("OPTIONAL - public key of the signing key.")
    private String publickey;

    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    @JsonProperty("certificate")
    public String getCertificate() {
        return certificate;
    }

    @JsonProperty("certificate")
    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    @JsonProperty("publickey")
    public String getPublickey() {
        return publickey;
    }

    @JsonProperty("publickey")
    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    @Override
    public String toString() {
        // Prints the certificate and the key in full, so this text can be long.
        return new ToStringBuilder(this).append("profileid", profileid).append("certificate", certificate).append("publickey", publickey).toString();
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, and the hash is deterministic, so infos with all
        // three fields null all hash alike.
        return new HashCodeBuilder().append(profileid).append(certificate).append(publickey).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SignerInfo) == false) {
            return false;
        }
        SignerInfo rhs = ((SignerInfo) other);
        return new EqualsBuilder().append(profileid, rhs.profileid).append(certificate, rhs.certificate).append(publickey, rhs.publickey).isEquals();
    }

}
