/*
 * Models a sign command sent as JSON with the keys "command", "externalTag" and "params", on top
 * of whatever AbstractMessageLibObject contributes. The caller or Jackson sets the command type,
 * an optional tag and a MessageSignParams block. @NotNull on command and params takes effect only
 * when a Bean Validation validator runs; Jackson itself leaves a missing key's field null.
 * toString, hashCode and equals each include the superclass layer before the three fields.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "command",
        "externalTag",
        "params"
})
public class MessageSignRequest
        extends AbstractMessageLibObject
{

    /**
     * Type of command. Can only be sign
     * (Required)
     * 
     */
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be sign")
    @NotNull
    private MessageCommandType command;
    /**
     * OPTIONAL - External tag to use as identifier.
     * 
     */
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    /**
     * The params parameters
     * (Required)
     * 
     */
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageSignParams params;

    /**
     * Type of command. Can only be sign
     * (Required)
     * 
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can only be sign
     * (Required)
     * 
     */
    @JsonProperty("command")
    public void setCommand(MessageCommandType command) {
        this.command = command;
    }

    /**
     * OPTIONAL - External tag to use as identifier.
     * 
     */
    @JsonProperty("externalTag")
    public String getExternalTag() {
        return externalTag;
    }

    /**
     * OPTIONAL - External tag to use as identifier.
     * 
     */
    @JsonProperty("externalTag")
    public void setExternalTag(String externalTag) {
        this.externalTag = externalTag;
    }

    /**
     * The params parameters
     * (Required)
     * 
     */
    @JsonProperty("params")
    public MessageSignParams getMessageSignParams() {
        // The Java accessor is named getMessageSignParams, but @JsonProperty binds it to the
        // "params" key, so renaming the method does not change the JSON key.
        return params;
    }

    /**
     * The params parameters
     * (Required)
     * 
     */
    @JsonProperty("params")
    public void setMessageSignParams(MessageSignParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command).append("externalTag",
                externalTag).append("params", params).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(params).append(
                command).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also admits subclasses and rejects null, so equals(null) returns false here
        // before any cast is attempted.
        if ((o instanceof MessageSignRequest) == false) {
            return false;
        }
        MessageSignRequest stub = ((MessageSignRequest)o);
        // Once the inherited equals returns false, EqualsBuilder skips the later field comparisons
        // and the result is false. Fields that are null on both sides count as equal.
        return new EqualsBuilder().appendSuper(super.equals(o)).append(externalTag, stub.externalTag).append(params,
                stub.params).append(command, stub.command).isEquals();
    }

}
