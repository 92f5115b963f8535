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
 * The request object containing header and request parameters to send ping
 * command to a device
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "commandHeader", "pingCommand" })
public class CommandPingRequest {

	// Validation fails when the header is null. @Valid also checks the header's own constraints.
	@JsonProperty("commandHeader")
	@Valid
	@NotNull
	private CommandHeader commandHeader;

	// There is no @NotNull, so a request without a ping command passes validation, because @Valid
	// skips null. The field is then left out of the JSON.
	@JsonProperty("pingCommand")
	@Valid
	private CommandPing pingCommand;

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
	 * @return The ping command to send to the device
	 */
	@JsonProperty("pingCommand")
	public CommandPing getPingCommand() {
		return pingCommand;
	}

	/**
	 * 
	 * @param pingCommand
	 *            The ping command to send to the device
	 */
	@JsonProperty("pingCommand")
	public void setPingCommand(CommandPing pingCommand) {
		this.pingCommand = pingCommand;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.append("commandHeader", commandHeader)
				.append("pingCommand", pingCommand)
				.toString();
	}

	@Override
	public int hashCode() {
		// Unlike CommandPing, there is no superclass state here. Keep these two fields identical
		// to those in equals.
		return new HashCodeBuilder()
				.append(pingCommand).append(commandHeader)
				.toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof CommandPingRequest) == false) {
			return false;
		}
		CommandPingRequest rhs = ((CommandPingRequest) other);
		return new EqualsBuilder().append(pingCommand,
				rhs.pingCommand).append(commandHeader, rhs.commandHeader)
				.isEquals();
	}

}
