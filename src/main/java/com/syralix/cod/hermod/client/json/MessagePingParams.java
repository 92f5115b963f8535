package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null fields are left out of the JSON. The four Boolean flags start as false and description
 * starts as an empty list, so they are written as false and [] unless set to null. profileid and
 * waitForTags are omitted until set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "sdklogs",
    "applogs",
    "deviceinfo",
    "profileinfo",
    "waitForTags",
    "description"
})
public class MessagePingParams {

    @JsonProperty("profileid")
    @JsonPropertyDescription("OPTIONAL - unique identifier of the profile to send ping command to.")
    private String profileid;
    // @Valid cascades into WaitForTags only when the value is non-null and a javax.validation
    // Validator is run. Jackson does not validate on its own.
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;
    // The flag is a boxed Boolean, so a caller can set null to drop the key from the JSON instead
    // of sending false.
    @JsonProperty("sdklogs")
    @JsonPropertyDescription("OPTIONAL - should client SDK logs be included in response?")
    private Boolean sdklogs = false;
    @JsonProperty("applogs")
    @JsonPropertyDescription("OPTIONAL - should client app logs be included in response?")
    private Boolean applogs = false;
    @JsonProperty("deviceinfo")
    @JsonPropertyDescription("OPTIONAL - should client device info be included in response?")
    private Boolean deviceinfo = false;
    @JsonProperty("profileinfo")
    @JsonPropertyDescription("OPTIONAL - should client profile info be included in response?")
    private Boolean profileinfo = false;
    // This starts as an empty list rather than null, so a fresh instance serializes "description":
    // [].
    @JsonProperty("description")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> description = new ArrayList<EncodedData>();

    /**
     * OPTIONAL - unique identifier of the profile to send ping command to.
     *
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * OPTIONAL - unique identifier of the profile to send ping command to.
     *
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * OPTIONAL - should client SDK logs be included in response?
     *
     */
    @JsonProperty("sdklogs")
    public Boolean getSdklogs() {
        return sdklogs;
    }

    /**
     * OPTIONAL - should client SDK logs be included in response?
     *
     */
    @JsonProperty("sdklogs")
    public void setSdklogs(Boolean sdklogs) {
        this.sdklogs = sdklogs;
    }

    /**
     * OPTIONAL - should client app logs be included in response?
     *
     */
    @JsonProperty("applogs")
    public Boolean getApplogs() {
        return applogs;
    }

    /**
     * OPTIONAL - should client app logs be included in response?
     *
     */
    @JsonProperty("applogs")
    public void setApplogs(Boolean applogs) {
        this.applogs = applogs;
    }

    /**
     * OPTIONAL - should client device info be included in response?
     *
     */
    @JsonProperty("deviceinfo")
    public Boolean getDeviceinfo() {
        return deviceinfo;
    }

    /**
     * OPTIONAL - should client device info be included in response?
     *
     */
    @JsonProperty("deviceinfo")
    public void setDeviceinfo(Boolean deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    /**
     * OPTIONAL - should client profile info be included in response?
     *
     */
    @JsonProperty("profileinfo")
    public Boolean getProfileinfo() {
        return profileinfo;
    }

    /**
     * OPTIONAL - should client profile info be included in response?
     *
     */
    @JsonProperty("profileinfo")
    public void setProfileinfo(Boolean profileinfo) {
        this.profileinfo = profileinfo;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client
     * expect subsequent requests after this command? Please note that how this
     * is interpreted (if at all) is up to the implementing client.
     *
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client
     * expect subsequent requests after this command? Please note that how this
     * is interpreted (if at all) is up to the implementing client.
     *
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    /**
     * Encoded data used in different use cases.
     *
     */
    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        // The live list is returned, not a copy. Changes made through it alter this object, its
        // equality and its hash.
        return description;
    }

    /**
     * Encoded data used in different use cases.
     *
     */
    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        // Passing null replaces the default empty list, and the property is then left out of the
        // JSON.
        this.description = description;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("profileid", profileid).append("sdklogs", sdklogs).append("applogs", applogs).append("deviceinfo", deviceinfo).append("profileinfo", profileinfo).append("waitForTags", waitForTags).append("description", description).toString();
    }

    @Override
    public int hashCode() {
        // This uses the same seven fields as equals, so equal objects hash alike. A new property
        // must go into both.
        return new HashCodeBuilder().append(waitForTags).append(profileid).append(profileinfo).append(applogs).append(description).append(deviceinfo).append(sdklogs).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessagePingParams) == false) {
            return false;
        }
        MessagePingParams rhs = ((MessagePingParams) other);
        // description is compared with List.equals, so element order matters. An instance whose
        // flag is null is not equal to one whose flag is false.
        return new EqualsBuilder().append(waitForTags, rhs.waitForTags).append(profileid, rhs.profileid).append(profileinfo, rhs.profileinfo).append(applogs, rhs.applogs).append(description, rhs.description).append(deviceinfo, rhs.deviceinfo).append(sdklogs, rhs.sdklogs).isEquals();
    }

}
