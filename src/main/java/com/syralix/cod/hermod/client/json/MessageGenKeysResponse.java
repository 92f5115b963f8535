/*
 * Represents the reply to a key-generation command: a MessageResponse extended with one "result"
 * field holding a MessageGenKeysResponseResult. Jackson maps that field through the getter and
 * setter. Equality, hashing and the string form combine the superclass's values with this single
 * field.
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
public class MessageGenKeysResponse
    extends MessageResponse
{

    // Optional: without @NotNull, a reply missing "result" reads as null and is omitted again on
    // output. @Valid lets a validator check the nested result when it is present.
    @JsonProperty("result")
    @Valid
    private MessageGenKeysResponseResult messageGenKeysResponseResult;

    @JsonProperty("result")
    public MessageGenKeysResponseResult getMessageGenKeysResponseResult() {
        return messageGenKeysResponseResult;
    }

    @JsonProperty("result")
    public void setMessageGenKeysResponseResult(MessageGenKeysResponseResult messageGenKeysResponseResult) {
        this.messageGenKeysResponseResult = messageGenKeysResponseResult;
    }

    @Override
    public String toString() {
        // Puts the superclass's string before the result, which is labelled by its Java name
        // rather than "result".
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("messageGenKeysResponseResult", messageGenKeysResponseResult)
            .toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(messageGenKeysResponseResult)
            .toHashCode();
    }

    // Equality needs both a true super.equals and an equal result object. Two responses whose
    // results are both null match on this field.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageGenKeysResponse)) {
            return false;
        }
        MessageGenKeysResponse rhs = ((MessageGenKeysResponse) o);
        return new EqualsBuilder()
            .appendSuper(super.equals(o))
            .append(messageGenKeysResponseResult, rhs.messageGenKeysResponseResult)
            .isEquals();
    }

}
