/*
 * Holds the script params section of an execute-script command as a Jackson-mapped bean that
 * extends AbstractMessageLibObject. CommandExecuteScriptRequest nests it under
 * executeScriptCommand, and bean validation requires params and checks inside it.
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

/**
 * A null params is left out of the serialized JSON rather than written as null, but validation
 * still reports it as missing.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "params"
})
public class CommandExecuteScript
    extends AbstractMessageLibObject
{

    /**
     * Script params section.
     * 
     */
    @JsonProperty("params")
    @Valid
    @NotNull
    private CommandExecuteScriptParams params;

    /**
     * Script params section.
     * 
     * @return
     *     The value of the params property.
     */
    @JsonProperty("params")
    public CommandExecuteScriptParams getCommandExecuteScriptParams() {
        // The Java accessor names differ from the field, but the JsonProperty annotations keep the
        // JSON key as params for both reading and writing.
        return params;
    }

    /**
     * Script params section.
     * 
     * @param params
     *     The value of the params property.
     */
    @JsonProperty("params")
    public void setCommandExecuteScriptParams(CommandExecuteScriptParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // The superclass output comes first, so state held by AbstractMessageLibObject shows up
        // alongside params.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("params", params).toString();
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with params, the same inputs equals compares, so equal objects
        // hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(params).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false, while subclasses still
        // pass.
        if ((other instanceof CommandExecuteScript) == false) {
            return false;
        }
        CommandExecuteScript rhs = ((CommandExecuteScript) other);
        // Equal only when the superclass reports equality and params match by their own equals;
        // two null params count as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(params, rhs.params).isEquals();
    }

}
