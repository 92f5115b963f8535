/*
 * Wraps a provisioning command and its command header as the two top-level members of a JSON
 * request body, written in the order commandHeader then provCommand. Both fields are marked
 * @NotNull and @Valid, so a Bean Validation pass rejects a request lacking either one and also
 * checks the constraints inside them. Jackson itself does not enforce these annotations. equals
 * and hashCode use the same two fields, which keeps equal requests on equal hash codes.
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
 * An object to be sent as a provisioning request
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "commandHeader", "provCommand" })
public class CommandProvisioningRequest {

	@JsonProperty("commandHeader")
	@Valid
	@NotNull
	private CommandHeader commandHeader;

	// Required here, so a request without a provisioning command fails validation, even though
	// NON_NULL would simply leave the key out when serializing.
	@JsonProperty("provCommand")
	@Valid
	@NotNull
	private CommandProv provCommand;

	/**
	 * 
	 * @return The commandHeader containing info about client org etc.
	 */
	@JsonProperty("commandHeader")
	public CommandHeader getCommandHeader() {
		return commandHeader;
	}

	/**
	 * 
	 * @param commandHeader
	 *            The commandHeader containing info about client org etc.
	 */
	@JsonProperty("commandHeader")
	public void setCommandHeader(CommandHeader commandHeader) {
		this.commandHeader = commandHeader;
	}

	/**
	 * 
	 * @return The provisioning command
	 */
	@JsonProperty("provCommand")
	public CommandProv getProvCommand() {
		return provCommand;
	}

	/**
	 * 
	 * @param provCommand
	 *            The provisioning command
	 */
	@JsonProperty("provCommand")
	public void setProvCommand(CommandProv provCommand) {
		this.provCommand = provCommand;
	}

	
	@Override
	public String toString() {
		return new ToStringBuilder(this).append("commandHeader", commandHeader)
				.append("provCommand", provCommand).toString();
	}

	
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(provCommand).append(commandHeader)
				.toHashCode();
	}

	
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof CommandProvisioningRequest) == false) {
			return false;
		}
		CommandProvisioningRequest rhs = ((CommandProvisioningRequest) other);
		// EqualsBuilder treats two null fields as equal, so two requests with nothing set compare
		// equal.
		return new EqualsBuilder().append(provCommand, rhs.provCommand)
				.append(commandHeader, rhs.commandHeader).isEquals();
	}
}
