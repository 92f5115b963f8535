/*
 * Wraps one PinInfo under the "pinInfo" key as the body of a response. @NotNull and @Valid
 * together make validation require the object and then check its fields, so a missing attempt
 * count inside it is also reported. Equality, hashing and printing all delegate to that single
 * PinInfo.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("pinInfo")
public class PinInfoResponse  {

    @JsonProperty("pinInfo")
    @Valid
    @NotNull
    private PinInfo pinInfo;

    @JsonProperty("pinInfo")
    public PinInfo getPinInfo() {
        return pinInfo;
    }

    @JsonProperty("pinInfo")
    public void setPinInfo(PinInfo pinInfo) {
        this.pinInfo = pinInfo;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("pinInfo", pinInfo).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(pinInfo).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PinInfoResponse) == false) {
            return false;
        }
        PinInfoResponse rhs = ((PinInfoResponse) other);
        // Null-safe: two responses without pinInfo are equal. Otherwise PinInfo.equals decides,
        // comparing attempts, lock flag and lock time.
        return new EqualsBuilder().append(pinInfo, rhs.pinInfo).isEquals();
    }

}
