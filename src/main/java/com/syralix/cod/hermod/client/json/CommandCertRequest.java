/*
 * Wraps a certificate command together with a command header as the top-level request message.
 * Both parts are required and validated in depth. equals, hashCode and toString cover just these
 * two fields, with no superclass part.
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
 * The property order puts commandHeader first in the JSON, even though certCommand is declared
 * first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "commandHeader",
    "certCommand"
})
public class CommandCertRequest {

    // @NotNull together with @Valid means validation fails when the command is missing. It also
    // reports CommandCert's own violations, such as a null profileid.
    @JsonProperty("certCommand")
    @Valid
    @NotNull
    private CommandCert certCommand;
    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;

    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    @JsonProperty("certCommand")
    public CommandCert getCertCommand() {
        return certCommand;
    }

    @JsonProperty("certCommand")
    public void setCertCommand(CommandCert certCommand) {
        this.certCommand = certCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("commandHeader", commandHeader)
            .append("certCommand", certCommand)
            .toString();
    }

    // Hashes the same two fields that equals compares. HashCodeBuilder accepts nulls, so a request
    // with both parts unset still hashes without error.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(certCommand)
            .append(commandHeader)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandCertRequest) == false) {
            return false;
        }
        CommandCertRequest rhs = ((CommandCertRequest) other);
        return new EqualsBuilder()
            .append(certCommand, rhs.certCommand)
            .append(commandHeader, rhs.commandHeader)
            .isEquals();
    }

}
