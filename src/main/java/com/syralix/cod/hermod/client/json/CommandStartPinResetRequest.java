/*
 * Top-level envelope pairing a command header with a start-PIN-reset command body, written as
 * "commandHeader" and "startPinResetCommand". @Valid on both fields lets a validator reach the
 * required profile and smart card ids inside the body. equals and hashCode are built from just
 * these two parts, so they depend on the nested types' own equality.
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
@JsonPropertyOrder({"commandHeader", "startPinResetCommand"})
public class CommandStartPinResetRequest {

    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    @JsonProperty("startPinResetCommand")
    @Valid
    @NotNull
    private CommandStartPinReset startPinResetCommand;

    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    // The accessor name differs from the JSON key; the @JsonProperty annotation on the getter and
    // setter binds them to "startPinResetCommand".
    @JsonProperty("startPinResetCommand")
    public CommandStartPinReset getCommandStartPinReset() {
        return startPinResetCommand;
    }

    @JsonProperty("startPinResetCommand")
    public void setCommandStartPinReset(CommandStartPinReset startPinResetCommand) {
        this.startPinResetCommand = startPinResetCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("commandHeader", commandHeader)
                .append("startPinResetCommand", startPinResetCommand).toString();
    }

    @Override
    public int hashCode() {
        // Hashing the body before the header mirrors equals; both methods must change together to
        // keep the hashCode contract.
        return new HashCodeBuilder().append(startPinResetCommand).append(commandHeader).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandStartPinResetRequest) == false) {
            return false;
        }
        CommandStartPinResetRequest rhs = ((CommandStartPinResetRequest) other);
        // Because the body is compared first, a difference there settles the result before the
        // header is looked at.
        return new EqualsBuilder().append(startPinResetCommand, rhs.startPinResetCommand)
                .append(commandHeader, rhs.commandHeader).isEquals();
    }
}
