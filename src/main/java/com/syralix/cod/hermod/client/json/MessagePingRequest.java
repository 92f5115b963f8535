/*
 * Models a ping command message as JSON: a command type, an optional external tag and a params
 * object holding the ping options. Jackson reads and writes the three properties in the order
 * command, externalTag, params, and because of NON_NULL it leaves out any that are null when
 * writing. The @NotNull on command and the @Valid cascade into params take effect only when a Bean
 * Validation validator is run on the object. Equality, hashing and the string form all combine the
 * superclass's own result with these three fields.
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

/**
 * Message command entity
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "command",
    "externalTag",
    "params"
})
public class MessagePingRequest
    extends AbstractMessageLibObject
{

    // Required under validation, but the annotation rejects only null, so this class does not
    // limit which command type is stored.
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be ping")
    @NotNull
    private MessageCommandType command;
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    // Not marked @NotNull, so a request with no params passes validation; when params is present,
    // @Valid makes the validator check the nested object too.
    @JsonProperty("params")
    @Valid
    private MessagePingParams messagePingParams;

    /**
     * Type of command. Can only be ping
     *
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can only be ping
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

    // The Java name differs from the JSON key; the @JsonProperty on the field, getter and setter
    // binds all three to params, so Jackson sees a single property.
    @JsonProperty("params")
    public MessagePingParams getMessagePingParams() {
        return messagePingParams;
    }

    @JsonProperty("params")
    public void setMessagePingParams(MessagePingParams messagePingParams) {
        this.messagePingParams = messagePingParams;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command).append("externalTag", externalTag).append("messagePingParams", messagePingParams).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(messagePingParams).append(command).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessagePingRequest) == false) {
            return false;
        }
        MessagePingRequest rhs = ((MessagePingRequest) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(externalTag, rhs.externalTag).append(messagePingParams, rhs.messagePingParams).append(command, rhs.command).isEquals();
    }

}
