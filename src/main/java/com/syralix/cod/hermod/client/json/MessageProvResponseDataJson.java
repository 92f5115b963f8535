/*
 * Holds the data of a provisioning response as two nested objects, a required profile and an
 * optional device-info block. Jackson maps the "profile" and "deviceinfo" keys onto the fields
 * through the annotated accessors. On output profile is written first, as @JsonPropertyOrder
 * fixes, and a null field is left out. equals and hashCode use both fields and nothing inherited.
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
        "profile",
        "deviceinfo"
})
public class MessageProvResponseDataJson {

    // Optional: unlike profile it has no @NotNull, so validation passes when it is absent, while
    // @Valid still checks its contents when it is present.
    @JsonProperty("deviceinfo")
    @Valid
    private DeviceInfo deviceinfo;
    /**
     * Profile object containing information.
     * (Required)
     */
    @JsonProperty("profile")
    @JsonPropertyDescription("Profile object containing information.")
    @Valid
    @NotNull
    private MessageProvResponseProfile profile;
    /**
     * Profile object containing information.
     * (Required)
     */
    @JsonProperty("profile")
    public MessageProvResponseProfile getProfile() {
        return profile;
    }

    /**
     * Profile object containing information.
     * (Required)
     */
    @JsonProperty("profile")
    public void setProfile(MessageProvResponseProfile profile) {
        this.profile = profile;
    }

    @JsonProperty("deviceinfo")
    public DeviceInfo getDeviceinfo() {
        return deviceinfo;
    }

    @JsonProperty("deviceinfo")
    public void setDeviceinfo(DeviceInfo deviceinfo) {
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("profile", profile)
                .append("deviceinfo", deviceinfo).toString();
    }

    @Override
    public int hashCode() {
        // Fields are hashed in the order deviceinfo then profile, the reverse of toString. The
        // order only affects the number produced; equals checks the same two fields, so equal
        // objects still hash alike.
        return new HashCodeBuilder().append(deviceinfo).append(profile).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof MessageProvResponseDataJson) == false) {
            return false;
        }
        MessageProvResponseDataJson stub = ((MessageProvResponseDataJson)o);
        return new EqualsBuilder().append(deviceinfo, stub.deviceinfo).append(profile, stub.profile).isEquals();
    }

}
