package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Parameters of an end PIN reset request. Null fields are left out of the output, so an absent
 * waitForTags produces no key. Every other field is marked required.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "encryptednonce",
    "smartcardid",
    "fqdn",
    "waitForTags"
})
public class MessageEndPinResetParams {

    // @NotNull here is enforced only when a validator runs. From the request it is reached through
    // the @Valid params field. The setters accept null.
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to reset PIN for.")
    @NotNull
    private String profileid;
    // Eight bytes in Base64 come to 12 characters, ending in a single '='. Nothing in this class
    // decodes the value or checks its length; it is kept as text.
    @JsonProperty("encryptednonce")
    @JsonPropertyDescription("Base64 encoded encrypted nonce, 8 bytes.")
    @NotNull
    private String encryptednonce;
    @JsonProperty("smartcardid")
    @JsonPropertyDescription("Unique identifier for virtual smart card.")
    @NotNull
    private String smartcardid;
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;
    // Optional. When null, the key is dropped from the JSON. When present, @Valid checks the
    // nested object's own constraints.
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;

    /**
     * Unique identifier of the profile to reset PIN for.
     * 
     * @return
     *     The profileid
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * Unique identifier of the profile to reset PIN for.
     * 
     * @param profileid
     *     The profileid
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * Base64 encoded encrypted nonce, 8 bytes.
     * 
     * @return
     *     The encryptednonce
     */
    @JsonProperty("encryptednonce")
    public String getEncryptednonce() {
        return encryptednonce;
    }

    /**
     * Base64 encoded encrypted nonce, 8 bytes.
     * 
     * @param encryptednonce
     *     The encryptednonce
     */
    @JsonProperty("encryptednonce")
    public void setEncryptednonce(String encryptednonce) {
        this.encryptednonce = encryptednonce;
    }

    /**
     * Unique identifier for virtual smart card.
     * 
     * @return
     *     The smartcardid
     */
    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    /**
     * Unique identifier for virtual smart card.
     * 
     * @param smartcardid
     *     The smartcardid
     */
    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    /**
     * FQDN of hermod.
     * 
     * @return
     *     The fqdn
     */
    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    /**
     * FQDN of hermod.
     * 
     * @param fqdn
     *     The fqdn
     */
    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     * @return
     *     The waitForTags
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     * @param waitForTags
     *     The waitForTags
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("profileid", profileid).append("encryptednonce", encryptednonce).append("smartcardid", smartcardid).append("fqdn", fqdn).append("waitForTags", waitForTags).toString();
    }

    @Override
    public int hashCode() {
        // The append order differs from the property order, which only changes the hash value.
        // equals and hashCode must keep covering the same five fields.
        return new HashCodeBuilder().append(encryptednonce).append(smartcardid).append(waitForTags).append(fqdn).append(profileid).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageEndPinResetParams) == false) {
            return false;
        }
        MessageEndPinResetParams rhs = ((MessageEndPinResetParams) other);
        return new EqualsBuilder().append(encryptednonce, rhs.encryptednonce).append(smartcardid, rhs.smartcardid).append(waitForTags, rhs.waitForTags).append(fqdn, rhs.fqdn).append(profileid, rhs.profileid).isEquals();
    }

}
