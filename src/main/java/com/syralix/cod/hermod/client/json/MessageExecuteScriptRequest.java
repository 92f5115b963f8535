/*
 * Models the request that carries an exec command, an optional external tag and a required
 * MessageExecuteScriptParams object holding the script. Jackson reads and writes the keys command,
 * externalTag and params through the annotated accessors, in that order, and drops null ones. The
 * constraint annotations apply only when a Bean Validation validator runs. Equality and hashing
 * include the superclass's result along with all three fields.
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
 * Under NON_NULL, an unset externalTag produces no key at all rather than an explicit null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "command",
    "externalTag",
    "params"
})
public class MessageExecuteScriptRequest
    extends AbstractMessageLibObject
{

    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be exec")
    @NotNull
    private MessageCommandType command;
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    // @Valid cascades validation into params, whose script field is itself required and validated.
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageExecuteScriptParams params;

    /**
     * Type of command. Can only be exec
     * 
     * @return
     *     The command
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can only be exec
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
     * 
     * @return
     *     The params
     */
    @JsonProperty("params")
    public MessageExecuteScriptParams getMessageExecuteScriptParams() {
        // The getter's name differs from the field, but @JsonProperty keeps the JSON key as
        // params.
        return params;
    }

    /**
     * 
     * @param params
     *     The params
     */
    @JsonProperty("params")
    public void setMessageExecuteScriptParams(MessageExecuteScriptParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // appendSuper puts the superclass's string first, then lists the fields under their JSON
        // names.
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
        if ((other instanceof MessageExecuteScriptRequest) == false) {
            return false;
        }
        MessageExecuteScriptRequest rhs = ((MessageExecuteScriptRequest) other);
        // EqualsBuilder treats null fields as equal, and appendSuper also requires the inherited
        // state to match.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(externalTag, rhs.externalTag).append(params, rhs.params).append(command, rhs.command).isEquals();
    }

}
