/*
 * Carries the parameters of a PIN reset command: the profile and virtual smart card to act on, the
 * server name, and optional wait-for-tags data. Jackson maps each JSON key to a field through the
 * matching annotated accessors. @JsonPropertyOrder writes the keys as profileid, smartcardid,
 * fqdn, waitForTags, even though fqdn is declared first. The three string fields carry @NotNull,
 * which takes effect only when a bean validator runs on the object; plain deserialization accepts
 * a missing key and leaves that field null.
 */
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "profileid",
        "smartcardid",
        "fqdn",
        "waitForTags"
})
public class MessageStartPinResetParams {

    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;

    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to reset PIN for.")
    @NotNull
    private String profileid;

    @JsonProperty("smartcardid")
    @JsonPropertyDescription("Unique identifier for virtual smart card.")
    @NotNull
    private String smartcardid;

    // Optional: when left null it is omitted from output. When it is set, @Valid extends
    // validation into the WaitForTags object.
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent " +
            "requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;

    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("profileid", profileid).append("smartcardid", smartcardid)
                .append("fqdn", fqdn).append("waitForTags", waitForTags).toString();
    }

    // Appends the fields in a different order from toString, but covers exactly the set that
    // equals compares, which keeps equal objects hashing alike.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(smartcardid).append(waitForTags).append(fqdn).append(profileid).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageStartPinResetParams) == false) {
            return false;
        }
        MessageStartPinResetParams rhs = ((MessageStartPinResetParams) other);
        // Compares all four fields with null-safe equality. Two params with the same ids, fqdn and
        // both lacking waitForTags are therefore equal.
        return new EqualsBuilder().append(smartcardid, rhs.smartcardid).append(waitForTags, rhs.waitForTags)
                .append(fqdn, rhs.fqdn).append(profileid, rhs.profileid).isEquals();
    }

}
