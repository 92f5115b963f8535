/*
 * Wraps the signing parameters for a mobile client as a single params member, added to whatever
 * AbstractMessageLibObject contributes to the JSON. Its toString, hashCode and equals fold in the
 * parent's result first and then params, so two commands match only when both parts agree.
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
 * Object to be sent as signing request to mobile client
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "params" })
public class CommandSign extends AbstractMessageLibObject {

	// Marked @NotNull and @Valid, so a Bean Validation pass fails a command without params and
	// also checks the constraints inside CommandSignParams.
	@JsonProperty("params")
	@Valid
	@NotNull
	private CommandSignParams params;

	/**
	 * 
	 * @return The data needed for signing some data
	 */
	@JsonProperty("params")
	public CommandSignParams getCommandSignParams() {
		return params;
	}

	/**
	 * 
	 * @param params
	 *            The new data needed for signing some data
	 */
	@JsonProperty("params")
	public void setCommandSignParams(CommandSignParams params) {
		this.params = params;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).appendSuper(super.toString())
				.append("params", params).toString();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(params).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// A null argument also fails this instanceof test and returns false.
		if ((other instanceof CommandSign) == false) {
			return false;
		}
		CommandSign rhs = ((CommandSign) other);
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(params, rhs.params).isEquals();
	}
}
