/*
 * Models a start-connection command serialized as JSON with the "command", "externalTag" and
 * "params" keys in that order, extending AbstractMessageLibObject. Its params are a
 * MessageStartConnectionParams block. The command type and params are marked required, and the tag
 * is optional. A null field is omitted on output, and equals and hashCode cover the inherited part
 * plus all three fields.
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
public class MessageStartConnectionRequest
        extends AbstractMessageLibObject
{

    /**
     * Type of command. Can only be scon
     * (Required)
     * 
     */
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be scon")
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
    private MessageStartConnectionParams params;

    /**
     * Type of command. Can only be scon
     * (Required)
     * 
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can only be scon
     * (Required)
     * 
     */
    @JsonProperty("command")
    public void setCommand(MessageCommandType command) {
        // Any MessageCommandType value is stored as given; no check in this class ties it to the
        // start-connection command, so callers must set the matching type.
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
    public MessageStartConnectionParams getMessageStartConnectionParams() {
        // The annotation, not the method name, binds this getter to the JSON key "params", so
        // Jackson pairs it with the setter below despite their longer names.
        return params;
    }

    /**
     * The params parameters
     * (Required)
     * 
     */
    @JsonProperty("params")
    public void setMessageStartConnectionParams(MessageStartConnectionParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command).append("externalTag",
                externalTag).append("params", params).toString();
    }

    @Override
    public int hashCode() {
        // The hash mixes in the superclass hash, then externalTag, params and command. params
        // contributes the nested parameters' own hashCode, so changing a field inside them changes
        // this value too.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(params).append(
                command).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof MessageStartConnectionRequest) == false) {
            return false;
        }
        MessageStartConnectionRequest stub = ((MessageStartConnectionRequest)o);
        // The params comparison delegates to MessageStartConnectionParams.equals, so two requests
        // match only when their nested parameter blocks match field by field.
        return new EqualsBuilder().appendSuper(super.equals(o)).append(externalTag, stub.externalTag).append(params,
                stub.params).append(command, stub.command).isEquals();
    }

}
