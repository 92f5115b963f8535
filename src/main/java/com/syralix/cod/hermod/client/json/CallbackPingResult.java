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
 * Null fields are left out of the JSON, but profileinfo starts as an empty ArrayList. An untouched
 * result therefore still writes "profileinfo": [] unless the list is set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "applogs", "sdklogs", "deviceinfo", "profileinfo" })
public class CallbackPingResult {

    /**
     * Returned app log data from the client, Base64-encoded
     * 
     */
    @JsonProperty("applogs")
    @JsonPropertyDescription("Returned app log data from the client, Base64-encoded")
    @JsonView(NoLog.class)
    private java.lang.String applogs;
    // @Valid makes Bean Validation check the nested DeviceInfo when a validator is run. A null
    // deviceinfo is skipped.
    @JsonProperty("deviceinfo")
    @Valid
    private DeviceInfo deviceinfo;
    /**
     * Returned SDK log data from the client, Base64-encoded
     * 
     */
    @JsonProperty("sdklogs")
    @JsonPropertyDescription("Returned SDK log data from the client, Base64-encoded")
    @JsonView(NoLog.class)
    private java.lang.String sdklogs;
    // @Valid checks each ProfileInfo element in turn.
    @JsonProperty("profileinfo")
    @Valid
    private List<ProfileInfo> profileinfo = new ArrayList<ProfileInfo>();

    /**
     * Returned app log data from the client, Base64-encoded
     * 
     * @return
     *     The applogs
     */
    @JsonProperty("applogs")
    public java.lang.String getApplogs() {
        return applogs;
    }

    /**
     * Returned app log data from the client, Base64-encoded
     * 
     * @param applogs
     *     The applogs
     */
    @JsonProperty("applogs")
    public void setApplogs(java.lang.String applogs) {
        this.applogs = applogs;
    }

    /**
     * Returned SDK log data from the client, Base64-encoded
     * 
     * @return
     *     The sdklogs
     */
    @JsonProperty("sdklogs")
    public java.lang.String getSdklogs() {
        return sdklogs;
    }

    /**
     * Returned SDK log data from the client, Base64-encoded
     * 
     * @param sdklogs
     *     The sdklogs
     */
    @JsonProperty("sdklogs")
    public void setSdklogs(java.lang.String sdklogs) {
        this.sdklogs = sdklogs;
    }

    /**
     * 
     * 
     * @return
     *     The deviceinfo
     */
    @JsonProperty("deviceinfo")
    public DeviceInfo getDeviceinfo() {
        return deviceinfo;
    }

    /**
     * 
     * 
     * @param deviceinfo
     *     The deviceinfo
     */
    @JsonProperty("deviceinfo")
    public void setDeviceinfo(DeviceInfo deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    /**
     * 
     * 
     * @return
     *     The profileinfo
     */
    @JsonProperty("profileinfo")
    public List<ProfileInfo> getProfileinfo() {
        // Returns the live list, not a copy, so adding to it changes this object's hash and
        // equality.
        return profileinfo;
    }

    /**
     * 
     * 
     * @param profileinfo
     *     The profileinfo
     */
    @JsonProperty("profileinfo")
    public void setProfileinfo(List<ProfileInfo> profileinfo) {
        this.profileinfo = profileinfo;
    }

    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this).append("applogs", applogs).append("sdklogs", sdklogs).append("deviceinfo", deviceinfo).append("profileinfo", profileinfo).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal results hash alike. Do not
        // change a field while the object sits in a hash-based collection.
        return new HashCodeBuilder().append(applogs).append(deviceinfo).append(sdklogs).append(profileinfo).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CallbackPingResult) == false) {
            return false;
        }
        CallbackPingResult rhs = ((CallbackPingResult) other);
        return new EqualsBuilder().append(applogs, rhs.applogs).append(deviceinfo, rhs.deviceinfo).append(sdklogs, rhs.sdklogs).append(profileinfo, rhs.profileinfo).isEquals();
    }

}
