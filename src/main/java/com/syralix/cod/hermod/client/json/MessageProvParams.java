/*
 * Carries the parameters of a provisioning request: a nonce, the response format and an optional
 * signing key, the FQDN, a profile object, optional smart card and PIN policy objects, and two
 * lists of encoded extension data for desktop and mobile. Jackson writes them in the order set by
 * @JsonPropertyOrder, starting with nonce rather than in field declaration order, and drops null
 * values. The nonce, responseformat, fqdn and profile fields are @NotNull, and profile, pinpolicy,
 * vscinfo and both extension lists are @Valid; these annotations matter only when a Bean
 * Validation validator is run. equals and hashCode use the same nine fields, so they stay
 * consistent.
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
 * Provisioning request data
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "nonce",
    "responsesignaturekey",
    "responseformat",
    "fqdn",
    "profile",
    "vscinfo",
    "desktopExtensions",
    "mobileExtensions",
    "pinpolicy"
})
public class MessageProvParams {

    // Required under validation; only null is rejected, so an empty string still passes @NotNull.
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;
    // The Java name differs from the JSON key profile. Both @NotNull and @Valid apply, so
    // validation fails when the profile is missing and also checks the profile's own constraints
    // when it is present.
    @JsonProperty("profile")
    @JsonPropertyDescription("Profile object containing information.")
    @Valid
    @NotNull
    private MessageProvRequestProfile messageProvRequestProfile;
    @JsonProperty("nonce")
    @JsonPropertyDescription("Nonce used for the request to avoid replay attacks.")
    @NotNull
    private String nonce;
    // Optional: there is no @NotNull, so a null policy is accepted and simply left out of the
    // JSON.
    @JsonProperty("pinpolicy")
    @JsonPropertyDescription("Object containing PIN policies for this profile.")
    @Valid
    private ProvRequestPinPolicy pinpolicy;
    // Required under validation, unlike responsesignaturekey, which may stay null.
    @JsonProperty("responseformat")
    @JsonPropertyDescription("The format of the data")
    @NotNull
    private Format responseformat;
    @JsonProperty("responsesignaturekey")
    @JsonPropertyDescription("OPTIONAL - key to sign response with.")
    private String responsesignaturekey;
    // The accessors are named getVscInfo and setVscInfo. The @JsonProperty on them and on this
    // field keeps a single JSON property, vscinfo, so Jackson does not derive a separate vscInfo
    // from the method names. The pinpolicy accessors rely on the same binding.
    @JsonProperty("vscinfo")
    @JsonPropertyDescription("Object containing virtual smart card information.")
    @Valid
    private ProvRequestVscInfo vscinfo;
    // Both extension lists start empty, so they are written as empty arrays unless set to null,
    // and @Valid checks each element when validation runs. The getters hand out these same list
    // instances, not copies.
    @JsonProperty("desktopExtensions")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> desktopExtensions = new ArrayList<EncodedData>();
    @JsonProperty("mobileExtensions")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> mobileExtensions = new ArrayList<EncodedData>();

    /**
     * Nonce used for the request to avoid replay attacks.
     */
    @JsonProperty("nonce")
    public String getNonce() {
        return nonce;
    }

    @JsonProperty("nonce")
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * OPTIONAL - key to sign response with.
     */
    @JsonProperty("responsesignaturekey")
    public String getResponsesignaturekey() {
        return responsesignaturekey;
    }

    /**
     * OPTIONAL - key to sign response with.
     */
    @JsonProperty("responsesignaturekey")
    public void setResponsesignaturekey(String responsesignaturekey) {
        this.responsesignaturekey = responsesignaturekey;
    }

    /**
     * the format of the data
     */
    @JsonProperty("responseformat")
    public Format getResponseformat() {
        return responseformat;
    }

    /**
     * the format of the data
     */
    @JsonProperty("responseformat")
    public void setResponseformat(Format responseformat) {
        this.responseformat = responseformat;
    }

    /**
     * FQDN of hermod.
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

    /**
     * Profile object containing information.
     */
    @JsonProperty("profile")
    public MessageProvRequestProfile getMessageProvRequestProfile() {
        return messageProvRequestProfile;
    }

    /**
     * Profile object containing information.
     */
    @JsonProperty("profile")
    public void setMessageProvRequestProfile(MessageProvRequestProfile messageProvRequestProfile) {
        this.messageProvRequestProfile = messageProvRequestProfile;
    }

    /**
     * Object containing virtual smart card information.
     */
    @JsonProperty("vscinfo")
    public ProvRequestVscInfo getVscInfo() {
        return vscinfo;
    }

    /**
     * Object containing virtual smart card information.
     */
    @JsonProperty("vscinfo")
    public void setVscInfo(ProvRequestVscInfo vscinfo) {
        this.vscinfo = vscinfo;
    }

    @JsonProperty("desktopExtensions")
    public List<EncodedData> getDesktopExtensions() {
        return desktopExtensions;
    }

    @JsonProperty("desktopExtensions")
    public void setDesktopExtensions(List<EncodedData> desktopExtensions) {
        this.desktopExtensions = desktopExtensions;
    }

    @JsonProperty("mobileExtensions")
    public List<EncodedData> getMobileExtensions() {
        return mobileExtensions;
    }

    @JsonProperty("mobileExtensions")
    public void setMobileExtensions(List<EncodedData> mobileExtensions) {
        this.mobileExtensions = mobileExtensions;
    }

    @JsonProperty("pinpolicy")
    public ProvRequestPinPolicy getPinPolicy() {
        return pinpolicy;
    }

    @JsonProperty("pinpolicy")
    public void setPinPolicy(ProvRequestPinPolicy pinpolicy) {
        this.pinpolicy = pinpolicy;
    }

    @Override
    public String toString() {
        // The string form labels the profile with its Java name, messageProvRequestProfile,
        // whereas the JSON key is profile.
        return new ToStringBuilder(this).append("nonce", nonce).append("responsesignaturekey", responsesignaturekey).append("responseformat", responseformat).append("fqdn", fqdn).append("messageProvRequestProfile", messageProvRequestProfile).append("vscinfo", vscinfo).append("desktopExtensions", desktopExtensions).append("mobileExtensions", mobileExtensions).append("pinpolicy", pinpolicy).toString();
    }

    @Override
    public int hashCode() {
        // The field order here differs from toString and from the JSON order. That changes only
        // the hash value, and equals uses the same fields, so equal objects still hash alike.
        return new HashCodeBuilder().append(pinpolicy).append(mobileExtensions).append(responseformat).append(fqdn).append(vscinfo).append(responsesignaturekey).append(desktopExtensions).append(nonce).append(messageProvRequestProfile).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageProvParams) == false) {
            return false;
        }
        MessageProvParams rhs = ((MessageProvParams) other);
        // Lists compare element by element through their own equals, so extension lists holding
        // the same items in a different order make the objects unequal.
        return new EqualsBuilder().append(pinpolicy, rhs.pinpolicy).append(mobileExtensions, rhs.mobileExtensions).append(responseformat, rhs.responseformat).append(fqdn, rhs.fqdn).append(vscinfo, rhs.vscinfo).append(responsesignaturekey, rhs.responsesignaturekey).append(desktopExtensions, rhs.desktopExtensions).append(nonce, rhs.nonce).append(messageProvRequestProfile, rhs.messageProvRequestProfile).isEquals();
    }

}
