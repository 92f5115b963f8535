/*
 * Adds a ping-specific result to the response fields inherited from MessageResponse, under the
 * JSON key result. A null result is left out of the written JSON because of NON_NULL. When the
 * result is present, @Valid makes a validator check the nested object. Equality, hash and string
 * form combine the superclass's outcome with the result field.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Ping-specific response entity
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "result"
})
public class MessagePingResponse
    extends MessageResponse
{

    @JsonProperty("result")
    @JsonPropertyDescription("OPTIONAL - the result of the command executed, if any.")
    @Valid
    private MessagePingResponseResult messagePingResponseResult;

    @JsonProperty("result")
    public MessagePingResponseResult getMessagePingResponseResult() {
        return messagePingResponseResult;
    }

    @JsonProperty("result")
    public void setMessagePingResponseResult(MessagePingResponseResult messagePingResponseResult) {
        this.messagePingResponseResult = messagePingResponseResult;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("messagePingResponseResult", messagePingResponseResult).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(messagePingResponseResult).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessagePingResponse) == false) {
            return false;
        }
        MessagePingResponse rhs = ((MessagePingResponse) other);
        // Two responses are equal only when the superclass equals holds and the results match;
        // because of the instanceof test, a subclass instance can compare as this type.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(messagePingResponseResult, rhs.messagePingResponseResult).isEquals();
    }

}
