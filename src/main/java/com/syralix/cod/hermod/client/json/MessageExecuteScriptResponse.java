/*
 * Represents the reply to an exec command and adds an optional result object to what
 * MessageResponse already carries. Jackson writes the Java field under the key result and omits it
 * when null, so a response with no result has no result key. Equality, hashing and the string form
 * each include the superclass's output before this field.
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
public class MessageExecuteScriptResponse
    extends MessageResponse
{

    // The Java name differs from the JSON key; only @JsonProperty ties this field to result, and
    // @Valid makes a validator check the nested object when it is present.
    @JsonProperty("result")
    @JsonPropertyDescription("OPTIONAL - the result of the command executed, if any.")
    @Valid
    private MessageExecuteScriptResponseResult messageExecuteScriptResponseResult;

    /**
     * OPTIONAL - the result of the command executed, if any.
     * 
     * @return
     *     The messageExecuteScriptResponseResult
     */
    @JsonProperty("result")
    public MessageExecuteScriptResponseResult getMessageExecuteScriptResponseResult() {
        return messageExecuteScriptResponseResult;
    }

    /**
     * OPTIONAL - the result of the command executed, if any.
     * 
     * @param messageExecuteScriptResponseResult
     *     The messageExecuteScriptResponseResult
     */
    @JsonProperty("result")
    public void setMessageExecuteScriptResponseResult(MessageExecuteScriptResponseResult messageExecuteScriptResponseResult) {
        this.messageExecuteScriptResponseResult = messageExecuteScriptResponseResult;
    }

    @Override
    public String toString() {
        // The label here is the Java field name, not the JSON key result, so logs and wire data
        // use different names for the same value.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("messageExecuteScriptResponseResult", messageExecuteScriptResponseResult).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(messageExecuteScriptResponseResult).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageExecuteScriptResponse) == false) {
            return false;
        }
        MessageExecuteScriptResponse rhs = ((MessageExecuteScriptResponse) other);
        // Two responses whose results are both null are equal on this field.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(messageExecuteScriptResponseResult, rhs.messageExecuteScriptResponseResult).isEquals();
    }

}
