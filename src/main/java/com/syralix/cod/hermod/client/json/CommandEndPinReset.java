/*
 * Holds the body of a command that completes a PIN reset on a virtual smart card: a profile id, a
 * smart card id and an encrypted nonce. Values are stored and returned unchanged; nothing here
 * decodes or checks the nonce. equals, hashCode and toString fold in the superclass's results
 * before these three fields.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "smartcardid",
    "encryptednonce"
})
public class CommandEndPinReset
    extends AbstractMessageLibObject
{

    // Kept as Base64 text: 8 bytes encode to 12 characters, the last of them a single '=' pad. No
    // length or format check is made here, and the annotations only reject null.
    @JsonProperty("encryptednonce")
    @JsonPropertyDescription("Base64 encoded encrypted nonce, 8 bytes.")
    @NotNull
    private String encryptednonce;
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to reset PIN for.")
    @NotNull
    private String profileid;
    @JsonProperty("smartcardid")
    @JsonPropertyDescription("Unique identifier for virtual smart card.")
    @NotNull
    private String smartcardid;

    /**
     * Unique identifier of the profile to reset PIN for.
     * (Required)
     * 
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * Unique identifier of the profile to reset PIN for.
     * (Required)
     * 
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * Unique identifier for virtual smart card.
     * (Required)
     * 
     */
    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    /**
     * Unique identifier for virtual smart card.
     * (Required)
     * 
     */
    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    /**
     * Base64 encoded encrypted nonce, 8 bytes.
     * (Required)
     * 
     */
    @JsonProperty("encryptednonce")
    public String getEncryptednonce() {
        return encryptednonce;
    }

    /**
     * Base64 encoded encrypted nonce, 8 bytes.
     * (Required)
     * 
     */
    @JsonProperty("encryptednonce")
    public void setEncryptednonce(String encryptednonce) {
        this.encryptednonce = encryptednonce;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("profileid", profileid)
            .append("smartcardid", smartcardid)
            .append("encryptednonce", encryptednonce)
            .toString();
    }

    // Covers the same fields as equals, plus the superclass's hash, so equal objects hash alike.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(smartcardid)
            .append(encryptednonce)
            .append(profileid)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this instanceof test, so equals(null) returns false.
        if ((other instanceof CommandEndPinReset) == false) {
            return false;
        }
        CommandEndPinReset rhs = ((CommandEndPinReset) other);
        return new EqualsBuilder()
            .appendSuper(super.equals(other))
            .append(smartcardid, rhs.smartcardid)
            .append(encryptednonce, rhs.encryptednonce)
            .append(profileid, rhs.profileid)
            .isEquals();
    }

}
