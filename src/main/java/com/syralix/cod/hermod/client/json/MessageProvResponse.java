/*
 * Binds a JSON message response whose payload sits under the "result" key, adding that one field
 * to what MessageResponse already carries. Jackson fills the field through the annotated setter on
 * read and omits it on write when it is null. toString, hashCode and equals each chain the
 * superclass result first and then the result object, so two instances match only when both layers
 * agree.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result"
})
public class MessageProvResponse
        extends MessageResponse
{

    /**
     * MessageProvResponse Responses
     */
    @JsonProperty("result")
    @Valid
    private MessageProvResponseResult messageProvResponseResult;

    /**
     * MessageProvResponse Responses
     */
    @JsonProperty("result")
    public MessageProvResponseResult getMessageProvResponseResult() {
        return messageProvResponseResult;
    }

    /**
     * MessageProvResponse Responses
     */
    @JsonProperty("result")
    public void setMessageProvResponseResult(MessageProvResponseResult messageProvResponseResult) {
        this.messageProvResponseResult = messageProvResponseResult;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString())
                .append("messageProvResponseResult", messageProvResponseResult).toString();
    }

    @Override
    public int hashCode() {
        // The superclass hash is mixed in before the result, so a change in either layer changes
        // the value; equals compares the same two layers, which keeps equal objects at equal
        // hashes.
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(messageProvResponseResult).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof MessageProvResponse) == false) {
            return false;
        }
        MessageProvResponse stub = ((MessageProvResponse)o);
        return new EqualsBuilder().appendSuper(super.equals(o))
                .append(messageProvResponseResult, stub.messageProvResponseResult).isEquals();
    }

}
