/*
 * Carries the JSON body that pairs a current PIN with its replacement, both held as PinAlpha
 * objects. Jackson reads and writes the two properties in the order oldPin, newPin, and it leaves
 * out whichever one is null when writing. The @NotNull and @Valid marks take effect only when a
 * bean validator runs on the object, which then also checks inside each PinAlpha.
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
@JsonPropertyOrder({ "oldPin", "newPin" })
public class PinUpdateRequest
{
    // Both fields start null, so a request built in code whose setters are never called fails
    // @NotNull validation.
    @JsonProperty("oldPin")
    @NotNull
    @Valid
    private PinAlpha oldPin;
    @JsonProperty("newPin")
    @NotNull
    @Valid
    private PinAlpha newPin;

    @JsonProperty("oldPin")
    public PinAlpha getOldPin()
    {
        return oldPin;
    }

    @JsonProperty("oldPin")
    public void setOldPin(PinAlpha oldPin)
    {
        this.oldPin = oldPin;
    }

    @JsonProperty("newPin")
    public PinAlpha getNewPin()
    {
        return newPin;
    }

    @JsonProperty("newPin")
    public void setNewPin(PinAlpha newPin)
    {
        this.newPin = newPin;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).append("oldPin", oldPin).append("newPin", newPin).toString();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(oldPin).append(newPin).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof PinUpdateRequest) == false)
        {
            return false;
        }
        PinUpdateRequest rhs = ((PinUpdateRequest) other);
        // Two requests are equal when both pins are equal by PinAlpha.equals, with null matching
        // only null; subclasses also pass the instanceof test.
        return new EqualsBuilder().append(oldPin, rhs.oldPin).append(newPin, rhs.newPin).isEquals();
    }

}
