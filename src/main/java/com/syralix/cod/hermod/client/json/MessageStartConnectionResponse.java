/*
 * Carries the reply to a start-connection command, adding an optional "result" object to whatever
 * state MessageResponse already holds. Jackson binds the "result" JSON key through the field and
 * its annotated getter and setter. The toString, hashCode and equals overrides call the superclass
 * version first and then add this class's one field, so two replies compare equal only when both
 * the inherited state and the results match.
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
 * Response to a start connection request.
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result"
})
public class MessageStartConnectionResponse extends MessageResponse {

    // Null when the reply carries no result, and NON_NULL then leaves the key out on output. When
    // a result is present, @Valid makes bean validation go on to check the nested object's own
    // constraints.
    @JsonProperty("result")
    @JsonPropertyDescription("OPTIONAL - the result of the command executed, if any.")
    @Valid
    private MessageStartConnectionResponseResult messageStartConnectionResponseResult;

    @JsonProperty("result")
    public MessageStartConnectionResponseResult getMessageStartConnectionResponseResult() {
        return messageStartConnectionResponseResult;
    }

    @JsonProperty("result")
    public void setMessageStartConnectionResponseResult(MessageStartConnectionResponseResult messageStartConnectionResponseResult) {
        this.messageStartConnectionResponseResult = messageStartConnectionResponseResult;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString())
                .append("messageStartConnectionResponseResult", messageStartConnectionResponseResult).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(messageStartConnectionResponseResult).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageStartConnectionResponse) == false) {
            return false;
        }
        MessageStartConnectionResponse rhs = ((MessageStartConnectionResponse) other);
        // The superclass comparison is appended first, and EqualsBuilder treats two null results
        // as equal.
        return new EqualsBuilder().appendSuper(super.equals(other))
                .append(messageStartConnectionResponseResult, rhs.messageStartConnectionResponseResult).isEquals();
    }

}
