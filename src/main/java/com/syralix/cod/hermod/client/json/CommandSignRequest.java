/*
 * Top-level envelope pairing a command header with a sign command body, written under the keys
 * "commandHeader" and "signCommand". Both parts are marked required, and @Valid makes a validator
 * descend into each one. Equality and hashing are built only from these two parts, so they rely on
 * CommandHeader and CommandSign defining equals and hashCode themselves.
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
 * With NON_NULL, a missing header or body becomes an absent key rather than an explicit null in
 * the JSON.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"commandHeader", "signCommand"})
public class CommandSignRequest {

    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    @JsonProperty("signCommand")
    @Valid
    @NotNull
    private CommandSign signCommand;

    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    @JsonProperty("signCommand")
    public CommandSign getSignCommand() {
        return signCommand;
    }

    @JsonProperty("signCommand")
    public void setSignCommand(CommandSign signCommand) {
        this.signCommand = signCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("commandHeader", commandHeader).append("signCommand", signCommand)
                .toString();
    }

    @Override
    public int hashCode() {
        // Hashing over the body first and the header second matches the fields compared in equals,
        // which is what keeps the hashCode contract intact.
        return new HashCodeBuilder().append(signCommand).append(commandHeader).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandSignRequest) == false) {
            return false;
        }
        CommandSignRequest rhs = ((CommandSignRequest) other);
        return new EqualsBuilder().append(signCommand, rhs.signCommand).append(commandHeader, rhs.commandHeader)
                .isEquals();
    }
}
