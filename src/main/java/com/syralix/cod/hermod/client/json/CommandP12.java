package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Properties are written in the listed order. profileid, encryptedpin, data and keyid are
 * required; name is optional and dropped from the JSON when null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "encryptedpin",
    "name",
    "data",
    "keyid"
})
public class CommandP12
    extends AbstractMessageLibObject
{

    /**
     * P12 certificate data as base64 encoded string.
     * (Required)
     * 
     */
    @JsonProperty("data")
    @JsonPropertyDescription("P12 certificate data as base64 encoded string.")
    @JsonView(NoLog.class)
    @NotNull
    private String data;
    /**
     * Encrypted PIN code for P12 certificate in JWE format.
     * (Required)
     * 
     */
    @JsonProperty("encryptedpin")
    @JsonPropertyDescription("Encrypted PIN code for P12 certificate in JWE format.")
    @NotNull
    private String encryptedpin;
    /**
     * PIN decryption key identifier.
     * (Required)
     * 
     */
    @JsonProperty("keyid")
    @JsonPropertyDescription("PIN decryption key identifier.")
    @NotNull
    private String keyid;
    /**
     * OPTIONAL - P12 name to use when storing certificate.
     * 
     */
    @JsonProperty("name")
    @JsonPropertyDescription("OPTIONAL - P12 name to use when storing certificate.")
    private String name;
    // Required, and checked only when a validator is run. No field here carries @Valid, so nothing
    // nested is validated.
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to provision with the p12.")
    @NotNull
    private String profileid;

    /**
     * Unique identifier of the profile to provision with the p12.
     * (Required)
     * 
     * @return
     *     The profileid
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * Unique identifier of the profile to provision with the p12.
     * (Required)
     * 
     * @param profileid
     *     The profileid
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * Encrypted PIN code for P12 certificate in JWE format.
     * (Required)
     * 
     * @return
     *     The encryptedpin
     */
    @JsonProperty("encryptedpin")
    public String getEncryptedpin() {
        // The PIN is held only as the encrypted JWE string. This class passes it through without
        // parsing or decrypting it, and keyid identifies the key used to decrypt it.
        return encryptedpin;
    }

    /**
     * Encrypted PIN code for P12 certificate in JWE format.
     * (Required)
     * 
     * @param encryptedpin
     *     The encryptedpin
     */
    @JsonProperty("encryptedpin")
    public void setEncryptedpin(String encryptedpin) {
        this.encryptedpin = encryptedpin;
    }

    /**
     * OPTIONAL - P12 name to use when storing certificate.
     * 
     * @return
     *     The name
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * OPTIONAL - P12 name to use when storing certificate.
     * 
     * @param name
     *     The name
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * P12 certificate data as base64 encoded string.
     * (Required)
     * 
     * @return
     *     The data
     */
    @JsonProperty("data")
    public String getData() {
        // data carries @JsonView(NoLog.class). When Jackson writes with an active view that is
        // neither NoLog nor a subtype of it, data is left out; with no active view it is written
        // as usual.
        return data;
    }

    /**
     * P12 certificate data as base64 encoded string.
     * (Required)
     * 
     * @param data
     *     The data
     */
    @JsonProperty("data")
    public void setData(String data) {
        this.data = data;
    }

    /**
     * PIN decryption key identifier.
     * (Required)
     * 
     * @return
     *     The keyid
     */
    @JsonProperty("keyid")
    public String getKeyid() {
        return keyid;
    }

    /**
     * PIN decryption key identifier.
     * (Required)
     * 
     * @param keyid
     *     The keyid
     */
    @JsonProperty("keyid")
    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("profileid", profileid).append("encryptedpin", encryptedpin).append("name", name).append("data", data).append("keyid", keyid).toString();
    }

    @Override
    public int hashCode() {
        // Includes the superclass hash; keep the set of fields here the same as in equals.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(name).append(keyid).append(encryptedpin).append(data).append(profileid).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandP12) == false) {
            return false;
        }
        CommandP12 rhs = ((CommandP12) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(name, rhs.name).append(keyid, rhs.keyid).append(encryptedpin, rhs.encryptedpin).append(data, rhs.data).append(profileid, rhs.profileid).isEquals();
    }

}
