/*
 * Top-level envelope pairing a command header with a start-connection command body, written as
 * "commandHeader" and "startConnectionCommand". @Valid on both fields makes validation check the
 * nested params as well, and the required marks apply only when a validator is run. equals and
 * hashCode use exactly these two parts, so two requests are equal when their header and body are
 * equal by their own definitions.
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
@JsonPropertyOrder({"commandHeader", "startConnectionCommand"})
public class CommandStartConnectionRequest {

    // Marked both @Valid and @NotNull: a null header fails validation, and a present one is
    // checked against its own constraints.
    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    @JsonProperty("startConnectionCommand")
    @Valid
    @NotNull
    private CommandStartConnection startConnectionCommand;

    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    @JsonProperty("startConnectionCommand")
    public CommandStartConnection getStartConnectionCommand() {
        return startConnectionCommand;
    }

    @JsonProperty("startConnectionCommand")
    public void setStartConnectionCommand(CommandStartConnection startConnectionCommand) {
        this.startConnectionCommand = startConnectionCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("commandHeader", commandHeader)
                .append("startConnectionCommand", startConnectionCommand).toString();
    }

    @Override
    public int hashCode() {
        // The body is appended before the header, mirroring equals. Any change to which fields are
        // hashed must be made in equals too.
        return new HashCodeBuilder().append(startConnectionCommand).append(commandHeader).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandStartConnectionRequest) == false) {
            return false;
        }
        CommandStartConnectionRequest rhs = ((CommandStartConnectionRequest) other);
        // The body is compared first; EqualsBuilder stops comparing once a difference is found, so
        // a differing header is then never examined.
        return new EqualsBuilder().append(startConnectionCommand, rhs.startConnectionCommand)
                .append(commandHeader, rhs.commandHeader).isEquals();
    }
}
