/*
 * Carries the reply to a PIN reset command, adding an optional "result" object to the state
 * MessageResponse holds. The field, getter and setter share the "result" JSON key, and NON_NULL
 * leaves the key out when no result is set. The Object overrides combine the superclass's version
 * with this one field, so replies compare equal only when both the inherited state and the results
 * match.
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
public class MessageStartPinResetResponse extends MessageResponse {

    @JsonProperty("result")
    @JsonPropertyDescription("OPTIONAL - the result of the command executed, if any.")
    @Valid
    private MessageStartPinResetResponseResult messageStartPinResetResponseResult;

    @JsonProperty("result")
    public MessageStartPinResetResponseResult getMessageStartPinResetResponseResult() {
        return this.messageStartPinResetResponseResult;
    }

    @JsonProperty("result")
    public void setMessageStartPinResetResponseResult(MessageStartPinResetResponseResult messageStartPinResetResponseResult) {
        this.messageStartPinResetResponseResult = messageStartPinResetResponseResult;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("messageStartPinResetResponseResult", this.messageStartPinResetResponseResult).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.messageStartPinResetResponseResult).toHashCode();
    }

    // Performs the same checks as the other response types, written as one if/else chain: identity
    // first, then type, then superclass state plus the result. Two null results count as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MessageStartPinResetResponse)) {
            return false;
        } else {
            MessageStartPinResetResponse rhs = (MessageStartPinResetResponse) other;
            return (new EqualsBuilder()).appendSuper(super.equals(other)).append(this.messageStartPinResetResponseResult, rhs.messageStartPinResetResponseResult).isEquals();
        }
    }
}
