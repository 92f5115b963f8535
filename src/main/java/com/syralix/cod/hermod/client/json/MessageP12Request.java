/*
 * Wraps MessageP12Params in a command envelope with the keys "command", "externalTag" and
 * "params", and extends AbstractMessageLibObject. It has the same structure as the key-generation
 * request: the superclass's string, hash and equality results are merged with the three fields
 * here, and @Valid makes validation reach into the nested params.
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
public class MessageP12Request
    extends AbstractMessageLibObject
{

    // Any MessageCommandType constant can be stored; the p12 value is stated only in the
    // description and is not checked in this class.
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be p12")
    @NotNull
    private MessageCommandType command;
    // Optional identifier: when null it is left out of the JSON and compared as null in equals.
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    // The Java name messageP12Params maps to the JSON key "params". With @NotNull and @Valid, a
    // validator rejects a request with no params and also checks the seven required fields inside
    // them.
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageP12Params messageP12Params;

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
    public MessageP12Params getMessageP12Params() {
        return messageP12Params;
    }

    @JsonProperty("params")
    public void setMessageP12Params(MessageP12Params messageP12Params) {
        this.messageP12Params = messageP12Params;
    }

    // Starts with the superclass's string, then labels params by its Java name.
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("command", command)
            .append("externalTag", externalTag)
            .append("messageP12Params", messageP12Params)
            .toString();
    }

    // Combines the superclass hash with the same three fields that equals compares, so the fields
    // here stay consistent with equality.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(externalTag)
            .append(messageP12Params)
            .append(command)
            .toHashCode();
    }

    // A false super.equals ends the comparison as unequal before these fields matter.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageP12Request)) {
            return false;
        }
        MessageP12Request rhs = ((MessageP12Request) o);
        return new EqualsBuilder()
            .appendSuper(super.equals(o))
            .append(externalTag, rhs.externalTag)
            .append(messageP12Params, rhs.messageP12Params)
            .append(command, rhs.command)
            .isEquals();
    }

}
