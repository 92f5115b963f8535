/*
 * Pairs a command header with a delete command as the top-level delete request. Jackson maps the
 * two properties by their annotated names, and bean validation checks them when it is run. equals,
 * hashCode and toString use only these two fields.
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
@JsonPropertyOrder({
    "commandHeader",
    "deleteCommand"
})
public class CommandDeleteRequest {

    // Required: validation rejects a missing header and cascades into a present one.
    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    // Unlike the other command requests here, this field has no @NotNull. A request without
    // deleteCommand therefore passes validation, and because of NON_NULL it is written with only
    // its header.
    @JsonProperty("deleteCommand")
    @Valid
    private CommandDelete deleteCommand;

    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    @JsonProperty("deleteCommand")
    public CommandDelete getDeleteCommand() {
        return deleteCommand;
    }

    @JsonProperty("deleteCommand")
    public void setDeleteCommand(CommandDelete deleteCommand) {
        this.deleteCommand = deleteCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("commandHeader", commandHeader)
            .append("deleteCommand", deleteCommand)
            .toString();
    }

    // Uses the same pair of fields as equals, which keeps equal requests hashing alike.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(deleteCommand)
            .append(commandHeader)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandDeleteRequest) == false) {
            return false;
        }
        CommandDeleteRequest rhs = ((CommandDeleteRequest) other);
        // EqualsBuilder stops comparing once a field differs, so a mismatching deleteCommand skips
        // the header comparison.
        return new EqualsBuilder()
            .append(deleteCommand, rhs.deleteCommand)
            .append(commandHeader, rhs.commandHeader)
            .isEquals();
    }

}
