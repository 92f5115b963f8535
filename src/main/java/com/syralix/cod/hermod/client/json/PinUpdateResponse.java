/*
 * Holds the reply to a PIN change: the old and new PIN as PinBeta objects, plus a PinInfo. Only
 * pinInfo is marked @NotNull, so either PIN may be absent, and Jackson then leaves a null one out
 * of the written JSON while keeping the order oldPin, newPin, pinInfo. Equality and the hash both
 * cover all three fields, so two responses with the same values in the same slots compare equal
 * and share a hash.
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
@JsonPropertyOrder({ "oldPin", "newPin", "pinInfo" })
public class PinUpdateResponse
{
    @JsonProperty("oldPin")
    @Valid
    private PinBeta oldPin;
    @JsonProperty("newPin")
    @Valid
    private PinBeta newPin;
    @JsonProperty("pinInfo")
    @NotNull
    @Valid
    private PinInfo pinInfo;

    @JsonProperty("oldPin")
    public PinBeta getOldPin()
    {
        return oldPin;
    }

    @JsonProperty("oldPin")
    public void setOldPin(PinBeta oldPin)
    {
        this.oldPin = oldPin;
    }

    @JsonProperty("newPin")
    public PinBeta getNewPin()
    {
        return newPin;
    }

    @JsonProperty("newPin")
    public void setNewPin(PinBeta newPin)
    {
        this.newPin = newPin;
    }

    @JsonProperty("pinInfo")
    public PinInfo getPinInfo()
    {
        return pinInfo;
    }

    @JsonProperty("pinInfo")
    public void setPinInfo(PinInfo pinInfo)
    {
        this.pinInfo = pinInfo;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).append("oldPin", oldPin).append("newPin", newPin).append("pinInfo", pinInfo).toString();
    }

    @Override
    public int hashCode()
    {
        // The fields go in here in a different order than in toString, which changes only the
        // resulting number. The same three fields that equals compares are used, so equal objects
        // get equal hashes.
        return new HashCodeBuilder().append(oldPin).append(pinInfo).append(newPin).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof PinUpdateResponse) == false)
        {
            return false;
        }
        PinUpdateResponse rhs = ((PinUpdateResponse) other);
        return new EqualsBuilder().append(oldPin, rhs.oldPin).append(pinInfo, rhs.pinInfo).append(newPin, rhs.newPin).isEquals();
    }

}
