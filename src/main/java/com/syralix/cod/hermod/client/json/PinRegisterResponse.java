/*
 * Carries the reply to PIN registration: a single required beta point under the "beta" key. The
 * accessors, toString, hashCode and equals all use that one field, so two replies with equal
 * points are equal and hash alike.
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
@JsonPropertyOrder("beta")
public class PinRegisterResponse {

    @JsonProperty("beta")
    @Valid
    @NotNull
    private Point beta;

    /**
     * @return The beta
     */
    @JsonProperty("beta")
    public Point getBeta() {
        return beta;
    }

    /**
     * @param beta The beta
     */
    @JsonProperty("beta")
    public void setBeta(Point beta) {
        this.beta = beta;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("beta", beta).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(beta).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PinRegisterResponse) == false) {
            return false;
        }
        PinRegisterResponse rhs = ((PinRegisterResponse) other);
        return new EqualsBuilder().append(beta, rhs.beta).isEquals();
    }

}
