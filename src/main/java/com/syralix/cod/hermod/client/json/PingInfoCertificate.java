/*
 * Describes a certificate by a key identifier and a thumbprint, both required strings. Jackson
 * writes keyid before thumbprint and drops either one when it is null. The thumbprint carries
 * @JsonView(NoLog.class): when an ObjectMapper writes with an active view, the property appears
 * only if that view is NoLog or a subtype of it. Writing with no view includes it under Jackson's
 * default settings.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "keyid", "thumbprint" })
public class PingInfoCertificate
{
    @JsonProperty("keyid")
    @NotNull
    @JsonPropertyDescription("Key identifier.")
    private String keyid;
    /**
     * Hash value computed over the complete certificate.
     *
     */
    @JsonProperty("thumbprint")
    @NotNull
    @JsonPropertyDescription("Hash value computed over the complete certificate.")
    @JsonView(NoLog.class)
    private String thumbprint;

    // The key identifier is returned as stored; this class checks nothing about its format beyond
    // @NotNull, and only when validation runs.
    @JsonProperty("keyid")
    public String getKeyid()
    {
        return keyid;
    }

    @JsonProperty("keyid")
    public void setKeyid(String keyid)
    {
        this.keyid = keyid;
    }

    /**
     * Hash value computed over the complete certificate.
     *
     */
    @JsonProperty("thumbprint")
    public String getThumbprint()
    {
        return thumbprint;
    }

    /**
     * Hash value computed over the complete certificate.
     *
     */
    @JsonProperty("thumbprint")
    public void setThumbprint(String thumbprint)
    {
        this.thumbprint = thumbprint;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).append("keyid", keyid).append("thumbprint", thumbprint).toString();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(thumbprint).append(keyid).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof PingInfoCertificate) == false)
        {
            return false;
        }
        PingInfoCertificate rhs = ((PingInfoCertificate) other);
        // Equal only when keyid and thumbprint both match as strings, case included, with null
        // equal to null; subclasses pass the instanceof test.
        return new EqualsBuilder().append(thumbprint, rhs.thumbprint).append(keyid, rhs.keyid).isEquals();
    }

}
