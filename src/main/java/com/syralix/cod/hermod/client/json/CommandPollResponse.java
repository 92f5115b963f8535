/*
 * Carries the result of an out-of-band poll as an untyped payload, on top of the fields that
 * AbstractCommandResponse supplies, for JSON mapping by Jackson. Because the class is marked
 * NON_NULL, a response whose responseData is null is written without that key. toString, hashCode
 * and equals each fold in the parent's result before responseData, so two responses match only
 * when both the inherited state and the payload agree.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The response object containing response and response data from out-of-band
 * poll request
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "responseData" })
public class CommandPollResponse extends AbstractCommandResponse {

	// Typed as Object, so Jackson reads any JSON value here without a target class, and a JSON
	// object arrives as a map rather than a specific response type.
	@JsonProperty("responseData")
	@JsonPropertyDescription("A response object of some type (evaluate commandType to find out)")
	private Object responseData;

	/**
	 * 
	 * @return the response object of the poll request
	 */
	@JsonProperty("responseData")
	public Object getResponseData() {
		return responseData;
	}

	/**
	 * 
	 * @param responseData
	 *            the response object of the poll request
	 */
	@JsonProperty("responseData")
	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.appendSuper(super.toString())
				.append("responseData", responseData)
				.toString();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.appendSuper(super.hashCode())
				.append(responseData)
				.toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof CommandPollResponse) == false) {
			return false;
		}
		CommandPollResponse rhs = ((CommandPollResponse) other);
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(responseData, rhs.responseData).isEquals();
	}
}
