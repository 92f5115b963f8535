/*
 * Jackson-mapped response body that adds one optional "result" object to the fields it inherits
 * from MessageResponse. Jackson reads and writes the result through the annotated getter and
 * setter under the JSON name "result". Because of NON_NULL, that key is left out when no result is
 * set. toString, hashCode and equals each fold in the superclass's own answer first and then the
 * result field, so two responses are equal only when both the inherited state and the result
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
public class MessageAuthResponse
    extends MessageResponse
{

    // @Valid makes bean validation cascade into the nested result object. A null result passes,
    // since there is no @NotNull.
    @JsonProperty("result")
    @JsonPropertyDescription("OPTIONAL - the result of the command executed, if any.")
    @Valid
    private MessageAuthResponseResult messageAuthResponseResult;

    /**
     * OPTIONAL - the result of the command executed, if any.
     *
     */
    @JsonProperty("result")
    public MessageAuthResponseResult getMessageAuthResponseResult() {
        return messageAuthResponseResult;
    }

    /**
     * OPTIONAL - the result of the command executed, if any.
     *
     */
    @JsonProperty("result")
    public void setMessageAuthResponseResult(MessageAuthResponseResult messageAuthResponseResult) {
        this.messageAuthResponseResult = messageAuthResponseResult;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("messageAuthResponseResult", messageAuthResponseResult).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(messageAuthResponseResult).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test is also false for null, so the cast below never fails.
        if ((other instanceof MessageAuthResponse) == false) {
            return false;
        }
        MessageAuthResponse rhs = ((MessageAuthResponse) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(messageAuthResponseResult, rhs.messageAuthResponseResult).isEquals();
    }

}
