/*
 * Holds what a client returns for a ping: app and SDK log text, device info and a list of profile
 * info entries. Null values are omitted when writing JSON, and properties are written in the order
 * applogs, sdklogs, deviceinfo, profileinfo. Both log strings carry a Jackson view, so they are
 * written only when no view is active or the active view is NoLog or a subtype of it. The other
 * two properties have no view and stay in under default view inclusion. @Valid cascades validation
 * into the device info and into each profile info element.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Object containing ping response
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "applogs",
    "sdklogs",
    "deviceinfo",
    "profileinfo"
})
public class MessagePingResponseResult {

    // The view limits JSON output only; toString still includes the full log text of both strings.
    @JsonProperty("applogs")
    @JsonPropertyDescription("Returned app log data from the client")
    @JsonView(NoLog.class)
    private String applogs;
    @JsonProperty("sdklogs")
    @JsonPropertyDescription("Returned SDK log data from the client")
    @JsonView(NoLog.class)
    private String sdklogs;
    @JsonProperty("deviceinfo")
    @Valid
    private DeviceInfo deviceinfo;
    // Starts as an empty list, so a fresh object writes profileinfo as an empty array rather than
    // omitting it; setting it to null makes NON_NULL drop the key. The getter returns this same
    // list, so a caller that adds to it changes this object.
    @JsonProperty("profileinfo")
    @Valid
    private List<ProfileInfo> profileinfo = new ArrayList<ProfileInfo>();

    /**
     * Returned app log data from the client
     *
     */
    @JsonProperty("applogs")
    public String getApplogs() {
        return applogs;
    }

    /**
     * Returned app log data from the client
     *
     */
    @JsonProperty("applogs")
    public void setApplogs(String applogs) {
        this.applogs = applogs;
    }

    /**
     * Returned SDK log data from the client
     *
     */
    @JsonProperty("sdklogs")
    public String getSdklogs() {
        return sdklogs;
    }

    /**
     * Returned SDK log data from the client
     *
     */
    @JsonProperty("sdklogs")
    public void setSdklogs(String sdklogs) {
        this.sdklogs = sdklogs;
    }

    @JsonProperty("deviceinfo")
    public DeviceInfo getDeviceinfo() {
        return deviceinfo;
    }

    @JsonProperty("deviceinfo")
    public void setDeviceinfo(DeviceInfo deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    @JsonProperty("profileinfo")
    public List<ProfileInfo> getProfileinfo() {
        return profileinfo;
    }

    @JsonProperty("profileinfo")
    public void setProfileinfo(List<ProfileInfo> profileinfo) {
        this.profileinfo = profileinfo;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("applogs", applogs).append("sdklogs", sdklogs).append("deviceinfo", deviceinfo).append("profileinfo", profileinfo).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(applogs).append(deviceinfo).append(sdklogs).append(profileinfo).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessagePingResponseResult) == false) {
            return false;
        }
        MessagePingResponseResult rhs = ((MessagePingResponseResult) other);
        return new EqualsBuilder().append(applogs, rhs.applogs).append(deviceinfo, rhs.deviceinfo).append(sdklogs, rhs.sdklogs).append(profileinfo, rhs.profileinfo).isEquals();
    }

}
