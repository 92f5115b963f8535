/*
 * Wraps an end-connection command with a command header as the top-level request. Both parts are
 * required and cascade-validated, so one validation pass covers the header, the command and the
 * params object nested inside it. equals, hashCode and toString use only these two fields.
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
 * Here the JSON order matches the field declaration order: header first, then the command.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "commandHeader",
    "endConnectionCommand"
})
public class CommandEndConnectionRequest {

    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    // Missing endConnectionCommand fails validation. A present one is checked in depth, down to
    // its params and result.
    @JsonProperty("endConnectionCommand")
    @Valid
    @NotNull
    private CommandEndConnection endConnectionCommand;

    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    @JsonProperty("endConnectionCommand")
    public CommandEndConnection getEndConnectionCommand() {
        return endConnectionCommand;
    }

    @JsonProperty("endConnectionCommand")
    public void setEndConnectionCommand(CommandEndConnection endConnectionCommand) {
        this.endConnectionCommand = endConnectionCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("commandHeader", commandHeader)
            .append("endConnectionCommand", endConnectionCommand)
            .toString();
    }

    // Hashes the same fields that equals compares. Changing either part after the object is stored
    // in a hash-based collection changes its hash code.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(commandHeader)
            .append(endConnectionCommand)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandEndConnectionRequest) == false) {
            return false;
        }
        CommandEndConnectionRequest rhs = ((CommandEndConnectionRequest) other);
        // Null parts compare equal only to null parts, because EqualsBuilder treats two nulls as
        // equal.
        return new EqualsBuilder()
            .append(commandHeader, rhs.commandHeader)
            .append(endConnectionCommand, rhs.endConnectionCommand)
            .isEquals();
    }

}
