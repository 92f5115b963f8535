/*
 * Body of a start-connection command that carries a single required "params" object on top of
 * AbstractMessageLibObject. toString, hashCode and equals each fold in the superclass result
 * before the params, so whatever the base class contributes also decides equality.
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

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("params")
public class CommandStartConnection
        extends AbstractMessageLibObject {

    @JsonProperty("params")
    @Valid
    @NotNull
    private CommandStartConnectionParams params;

    @JsonProperty("params")
    public CommandStartConnectionParams getCommandStartConnectionParams() {
        return params;
    }

    @JsonProperty("params")
    public void setCommandStartConnectionParams(CommandStartConnectionParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("params", params).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(params).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandStartConnection) == false) {
            return false;
        }
        CommandStartConnection rhs = ((CommandStartConnection) other);
        // super.equals receives the original argument, and its result is combined with the params
        // comparison, so both must agree for the objects to be equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(params, rhs.params).isEquals();
    }
}
