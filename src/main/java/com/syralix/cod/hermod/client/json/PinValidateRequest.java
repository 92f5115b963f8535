/*
 * Extends the PinAlpha PIN body with one flag, verifyOld, for a PIN check request. toString,
 * hashCode and equals each first fold in PinAlpha's own result through appendSuper and then add
 * the flag, so both the inherited fields and verifyOld count.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "verifyOld"})
public class PinValidateRequest
    extends PinAlpha
{
    @JsonProperty("verifyOld")
    @JsonPropertyDescription("OPTIONAL - only validate current/old pin")
    private Boolean verifyOld = true;

    @JsonProperty("verifyOld")
    public Boolean getVerifyOld()
    {
        return verifyOld;
    }

    @JsonProperty("verifyOld")
    public void setVerifyOld(Boolean verifyOld)
    {
        this.verifyOld = verifyOld;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("verifyOld", verifyOld).toString();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(verifyOld).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof PinValidateRequest) == false)
        {
            return false;
        }
        PinValidateRequest rhs = ((PinValidateRequest) other);
        // The instanceof test runs before super.equals, so an object that is not a
        // PinValidateRequest is rejected without consulting PinAlpha.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(verifyOld, rhs.verifyOld).isEquals();
    }


}
