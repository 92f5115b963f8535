/*
 * Wraps an end-PIN-reset command with a command header as the top-level request. Both parts are
 * required, and validation cascades into them, so the nonce and both ids inside the command are
 * checked in the same pass. equals, hashCode and toString use only these two fields.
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
 * The header is written first, matching the declaration order. Null parts are omitted from the
 * output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "commandHeader",
    "endPinResetCommand"
})
public class CommandEndPinResetRequest {

    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    // The accessors for this field are named after its type, not the JSON key. @JsonProperty keeps
    // the wire name endPinResetCommand for both reading and writing.
    @JsonProperty("endPinResetCommand")
    @Valid
    @NotNull
    private CommandEndPinReset endPinResetCommand;

    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("endPinResetCommand")
    public CommandEndPinReset getCommandEndPinReset() {
        return endPinResetCommand;
    }

    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("endPinResetCommand")
    public void setCommandEndPinReset(CommandEndPinReset endPinResetCommand) {
        this.endPinResetCommand = endPinResetCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("commandHeader", commandHeader)
            .append("endPinResetCommand", endPinResetCommand)
            .toString();
    }

    // Hashes the same two fields that equals compares. HashCodeBuilder handles nulls, so an empty
    // request still hashes.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(commandHeader)
            .append(endPinResetCommand)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof admits subclasses and rejects null before the cast below.
        if ((other instanceof CommandEndPinResetRequest) == false) {
            return false;
        }
        CommandEndPinResetRequest rhs = ((CommandEndPinResetRequest) other);
        return new EqualsBuilder()
            .append(commandHeader, rhs.commandHeader)
            .append(endPinResetCommand, rhs.endPinResetCommand)
            .isEquals();
    }

}
