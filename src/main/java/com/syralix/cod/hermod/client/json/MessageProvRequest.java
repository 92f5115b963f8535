/*
 * Models a provisioning command message: a command type, an optional external tag and the
 * provisioning parameters under params. Unlike in the ping request, params is @NotNull here, so
 * validation fails when it is missing, and @Valid carries the check down into the parameters and
 * their nested objects. Null values are omitted from the written JSON, which follows the order
 * command, externalTag, params. Equality, hashing and the string form combine the superclass's own
 * result with these three fields.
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
 * Message provisioning request
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "command",
    "externalTag",
    "params"
})
public class MessageProvRequest
    extends AbstractMessageLibObject
{

    // The class accepts any command type value here; validation rejects only null.
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be prov")
    @NotNull
    private MessageCommandType command;
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    // Required and cascaded: a missing params object fails validation, and a present one is
    // checked against its own constraints, such as its nonce, fqdn, responseformat and profile
    // being set.
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageProvParams messageProvParams;

    /**
     * Type of command. Can only be prov
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can only be prov
     */
    @JsonProperty("command")
    public void setCommand(MessageCommandType command) {
        this.command = command;
    }

    /**
     * OPTIONAL - External tag to use as identifier.
     */
    @JsonProperty("externalTag")
    public String getExternalTag() {
        return externalTag;
    }

    /**
     * OPTIONAL - External tag to use as identifier.
     */
    @JsonProperty("externalTag")
    public void setExternalTag(String externalTag) {
        this.externalTag = externalTag;
    }

    /**
     * Provisioning request parameters.
     */
    @JsonProperty("params")
    public MessageProvParams getMessageProvParams() {
        return messageProvParams;
    }

    /**
     * Provisioning request parameters.
     */
    @JsonProperty("params")
    public void setMessageProvParams(MessageProvParams messageProvParams) {
        this.messageProvParams = messageProvParams;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command).append("externalTag", externalTag).append("messageProvParams", messageProvParams).toString();
    }

    @Override
    public int hashCode() {
        // Matches equals, which also brings in the superclass first, so equal requests hash alike
        // as long as the superclass keeps its own equals and hashCode consistent.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(messageProvParams).append(command).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageProvRequest) == false) {
            return false;
        }
        MessageProvRequest rhs = ((MessageProvRequest) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(externalTag, rhs.externalTag).append(messageProvParams, rhs.messageProvParams).append(command, rhs.command).isEquals();
    }

}
