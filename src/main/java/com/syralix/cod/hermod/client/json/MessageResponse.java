/*
 * Maps a JSON object with code and reason, written in that order with null values left out, so a
 * response without a reason carries only its code. Equality and hash use both fields.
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
 * Generic response to a message: a code (0 for OK) and an optional reason. The Message*Response
 * classes add their "result" to it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "code",
        "reason"
})
public class MessageResponse {

    // Boxed, so a code missing from the JSON stays null rather than turning into 0; unboxing it
    // without a null check throws NullPointerException.
    @JsonProperty("code")
    @JsonPropertyDescription("Result code of the command; 0 means OK.")
    private Integer code;
    @JsonProperty("reason")
    @JsonPropertyDescription("OPTIONAL - reason for the result code.")
    private String reason;

    @JsonProperty("code")
    public Integer getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(Integer code) {
        this.code = code;
    }

    @JsonProperty("reason")
    public String getReason() {
        return reason;
    }

    @JsonProperty("reason")
    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("code", code).append("reason", reason).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(code).append(reason).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The test admits subclasses and rejects null, and only code and reason are compared
        // below, so any fields a subclass adds play no part here.
        if ((other instanceof MessageResponse) == false) {
            return false;
        }
        MessageResponse rhs = ((MessageResponse) other);
        return new EqualsBuilder().append(code, rhs.code).append(reason, rhs.reason).isEquals();
    }

}
