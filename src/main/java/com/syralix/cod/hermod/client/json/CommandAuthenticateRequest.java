/*
 * Top-level request for an authenticate command, pairing a command header with a CommandAuth body.
 * Both are required and marked @Valid, so a Bean Validation run descends into each one, and
 * through CommandAuth into its params. Jackson writes commandHeader first and then authCommand,
 * whatever order the fields are declared in, and omits either one if it is null.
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
@JsonPropertyOrder({ "commandHeader", "authCommand" })
public class CommandAuthenticateRequest {

    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("authCommand")
    @Valid
    @NotNull
    private CommandAuth authCommand;
    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;

    /**
     * 
     * (Required)
     * 
     * @return
     *     The commandHeader
     */
    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    /**
     * 
     * (Required)
     * 
     * @param commandHeader
     *     The commandHeader
     */
    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    /**
     * 
     * (Required)
     * 
     * @return
     *     The authCommand
     */
    @JsonProperty("authCommand")
    public CommandAuth getAuthCommand() {
        return authCommand;
    }

    /**
     * 
     * (Required)
     * 
     * @param authCommand
     *     The authCommand
     */
    @JsonProperty("authCommand")
    public void setAuthCommand(CommandAuth authCommand) {
        this.authCommand = authCommand;
    }

    @Override
    public java.lang.String toString() {
        // Prints the header before the command, matching the JSON order.
        return new ToStringBuilder(this).append("commandHeader", commandHeader).append("authCommand", authCommand).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals() compares, so equal requests get equal hashes;
        // the order here differs from toString, which does not matter for correctness.
        return new HashCodeBuilder().append(authCommand).append(commandHeader).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        // instanceof fails for null, so a null argument yields false.
        if ((other instanceof CommandAuthenticateRequest) == false) {
            return false;
        }
        CommandAuthenticateRequest rhs = ((CommandAuthenticateRequest) other);
        // Delegates to CommandAuth.equals and CommandHeader.equals, so two requests with null in
        // the same field still match.
        return new EqualsBuilder().append(authCommand, rhs.authCommand).append(commandHeader, rhs.commandHeader).isEquals();
    }

}
