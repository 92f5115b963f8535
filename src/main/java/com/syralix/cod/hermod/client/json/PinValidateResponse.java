/*
 * Holds the reply to a PIN check: a required PinInfo and an optional beta value of type Point.
 * Jackson writes beta before pinInfo and omits beta when it is null. When validation runs, it
 * demands pinInfo and descends into both objects.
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
@JsonPropertyOrder({ "beta", "pinInfo" })
public class PinValidateResponse
{
    // The JSON key is fixed as beta by the @JsonProperty marks on the field and both accessors, so
    // renaming the Java members does not change the wire format.
    @JsonProperty("beta")
    @Valid
    private Point beta;
    @JsonProperty("pinInfo")
    @NotNull
    @Valid
    private PinInfo pinInfo;

    @JsonProperty("beta")
    public Point getBeta()
    {
        return beta;
    }

    @JsonProperty("beta")
    public void setBeta(Point beta)
    {
        this.beta = beta;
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
        return new ToStringBuilder(this).append("beta", beta).append("pinInfo", pinInfo).toString();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(pinInfo).append(beta).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof PinValidateResponse) == false)
        {
            return false;
        }
        PinValidateResponse rhs = ((PinValidateResponse) other);
        // Compares pinInfo and then beta, each by its own equals, with null matching null;
        // hashCode uses the same two fields, so equal responses hash alike.
        return new EqualsBuilder().append(pinInfo, rhs.pinInfo).append(beta, rhs.beta).isEquals();
    }
}
