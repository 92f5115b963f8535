/*
 * Models the PIN reset command message as JSON: a command type, an optional external tag and a
 * required params object. The class extends AbstractMessageLibObject, and toString, hashCode and
 * equals each call the superclass version first so that inherited state takes part in printing and
 * comparison. The params accessors are named after MessageStartPinResetParams, but @JsonProperty
 * binds them to the plain "params" key.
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
        "params",
})
public class MessageStartPinResetRequest extends AbstractMessageLibObject {

    // @NotNull rejects a missing command only when the object is validated. The stored value is
    // taken as given.
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be spin")
    @NotNull
    private MessageCommandType command;

    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;

    // Both constraints apply here. Validation fails when params is absent; otherwise @Valid goes
    // on to check the required ids inside it.
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageStartPinResetParams params;

    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    @JsonProperty("command")
    public void setCommand(MessageCommandType command) {
        this.command = command;
    }

    @JsonProperty("externalTag")
    public String getExternalTag() {
        return externalTag;
    }

    @JsonProperty("externalTag")
    public void setExternalTag(String externalTag) {
        this.externalTag = externalTag;
    }

    @JsonProperty("params")
    public MessageStartPinResetParams getMessageStartPinResetParams() {
        return params;
    }

    @JsonProperty("params")
    public void setMessageStartPinResetParams(MessageStartPinResetParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command)
                .append("externalTag", externalTag).append("params", params).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(params).append(command)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageStartPinResetRequest) == false) {
            return false;
        }
        MessageStartPinResetRequest rhs = ((MessageStartPinResetRequest) other);
        // The superclass comparison runs first. If it already finds a difference, the later field
        // appends leave the result false.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(externalTag, rhs.externalTag)
                .append(params, rhs.params).append(command, rhs.command).isEquals();
    }

}
