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
 * Null fields are omitted. Nothing in this class checks which MessageCommandType is set in
 * command.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "command",
    "externalTag",
    "params"
})
public class MessageAuthRequest
    extends AbstractMessageLibObject
{

    /**
     * Type of command. Can only be auth
     * (Required)
     * 
     */
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be auth")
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
     * Parameters
     * (Required)
     * 
     */
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageAuthParams params;

    /**
     * Type of command. Can only be auth
     * (Required)
     * 
     * @return
     *     The command
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can only be auth
     * (Required)
     * 
     * @param command
     *     The command
     */
    @JsonProperty("command")
    public void setCommand(MessageCommandType command) {
        this.command = command;
    }

    /**
     * OPTIONAL - External tag to use as identifier.
     * 
     * @return
     *     The externalTag
     */
    @JsonProperty("externalTag")
    public String getExternalTag() {
        return externalTag;
    }

    /**
     * OPTIONAL - External tag to use as identifier.
     * 
     * @param externalTag
     *     The externalTag
     */
    @JsonProperty("externalTag")
    public void setExternalTag(String externalTag) {
        this.externalTag = externalTag;
    }

    /**
     * Parameters
     * (Required)
     * 
     * @return
     *     The params
     */
    @JsonProperty("params")
    public MessageAuthParams getMessageAuthParams() {
        // The getter and setter names differ from the field. The @JsonProperty("params") on each
        // keeps the JSON key "params"; without them Jackson would treat messageAuthParams as a
        // separate property.
        return params;
    }

    /**
     * Parameters
     * (Required)
     * 
     * @param params
     *     The params
     */
    @JsonProperty("params")
    public void setMessageAuthParams(MessageAuthParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // toString, hashCode and equals all fold in the superclass result first, so any state the
        // superclass uses affects these too.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command).append("externalTag", externalTag).append("params", params).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(params).append(command).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageAuthRequest) == false) {
            return false;
        }
        MessageAuthRequest rhs = ((MessageAuthRequest) other);
        // super.equals gets the same object, so equality needs the superclass to agree as well as
        // these three fields. instanceof has already rejected null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(externalTag, rhs.externalTag).append(params, rhs.params).append(command, rhs.command).isEquals();
    }

}
