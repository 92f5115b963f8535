/*
 * Wraps MessageGenKeysParams in a command envelope with a command type and an optional external
 * tag, written as the JSON keys "command", "externalTag" and "params". The class extends
 * AbstractMessageLibObject and folds the superclass's toString, hashCode and equals results into
 * its own, so state held there also decides equality.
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
public class MessageGenKeysRequest
    extends AbstractMessageLibObject
{

    // Any MessageCommandType constant can be stored here; the expected value is stated only in the
    // description and is not checked by this class.
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be gkey")
    @NotNull
    private MessageCommandType command;
    // Optional: when null it is left out of the JSON and compared as null in equals.
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    // The Java name differs from the JSON key "params". @Valid makes a validator descend into the
    // params object and apply its @NotNull rules, so a missing nonce there fails validation of
    // this request.
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageGenKeysParams messageGenKeysParams;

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
    public MessageGenKeysParams getMessageGenKeysParams() {
        return messageGenKeysParams;
    }

    @JsonProperty("params")
    public void setMessageGenKeysParams(MessageGenKeysParams messageGenKeysParams) {
        this.messageGenKeysParams = messageGenKeysParams;
    }

    // Prints the superclass's string first, then these fields under their Java names, so "params"
    // appears as messageGenKeysParams.
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("command", command)
            .append("externalTag", externalTag)
            .append("messageGenKeysParams", messageGenKeysParams)
            .toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(externalTag)
            .append(messageGenKeysParams)
            .append(command)
            .toHashCode();
    }

    // If super.equals returns false, EqualsBuilder skips the remaining comparisons, and the result
    // is false whatever the fields here hold.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageGenKeysRequest)) {
            return false;
        }
        MessageGenKeysRequest rhs = ((MessageGenKeysRequest) o);
        return new EqualsBuilder()
            .appendSuper(super.equals(o))
            .append(externalTag, rhs.externalTag)
            .append(messageGenKeysParams, rhs.messageGenKeysParams)
            .append(command, rhs.command)
            .isEquals();
    }

}
