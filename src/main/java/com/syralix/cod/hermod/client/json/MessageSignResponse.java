/*
 * Reads or writes the reply to a sign command as JSON, with the command's outcome under an
 * optional "result" key and everything else inherited from MessageResponse. The result is a
 * MessageSignResponseResult that @Valid checks in turn when a validator runs, and a null result is
 * dropped on output. toString, hashCode and equals combine the superclass values with this one
 * field.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result"
})
public class MessageSignResponse
        extends MessageResponse
{

    /**
     * OPTIONAL - the result of the command executed, if any.
     * 
     */
    @JsonProperty("result")
    @JsonPropertyDescription("OPTIONAL - the result of the command executed, if any.")
    @Valid
    private MessageSignResponseResult messageSignResponseResult;

    /**
     * OPTIONAL - the result of the command executed, if any.
     * 
     */
    @JsonProperty("result")
    public MessageSignResponseResult getMessageSignResponseResult() {
        return messageSignResponseResult;
    }

    /**
     * OPTIONAL - the result of the command executed, if any.
     * 
     */
    @JsonProperty("result")
    public void setMessageSignResponseResult(MessageSignResponseResult messageSignResponseResult) {
        this.messageSignResponseResult = messageSignResponseResult;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString())
                .append("messageSignResponseResult", messageSignResponseResult).toString();
    }

    @Override
    public int hashCode() {
        // Equal objects get equal hashes because the same two parts, the superclass hash and the
        // result, feed both this method and equals. For two responses whose results are null, the
        // value rests only on the superclass hash.
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(messageSignResponseResult).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof MessageSignResponse) == false) {
            return false;
        }
        MessageSignResponse stub = ((MessageSignResponse)o);
        return new EqualsBuilder().appendSuper(super.equals(o))
                .append(messageSignResponseResult, stub.messageSignResponseResult).isEquals();
    }

}
