/*
 * Jackson-mapped request for the delete commands, written as command, externalTag and params in
 * that key order, with null keys omitted. Params carries only @Valid, not @NotNull, unlike the
 * cert request. A request without params therefore passes validation, while a present
 * MessageDeleteParams is checked against its own constraints, such as its required fqdn and
 * confirmedDelete. toString, hashCode and equals combine the AbstractMessageLibObject superclass
 * result with the three local fields.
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
public class MessageDeleteRequest
        extends AbstractMessageLibObject {


    // Only presence is validated, so this class accepts any MessageCommandType constant, not just
    // DELE or DELK.
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can be dele or delk depending on if keys are to be deleted too")
    @NotNull
    private MessageCommandType command;
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    // With @Valid alone, validation descends into the params object only when it is non-null.
    @JsonProperty("params")
    @Valid
    private MessageDeleteParams messageDeleteParams;

    /**
     * Type of command. Can be dele or delk depending on if keys are to be deleted too
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can be dele or delk depending on if keys are to be deleted too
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

    @JsonProperty("params")
    public MessageDeleteParams getMessageDeleteParams() {
        return messageDeleteParams;
    }

    @JsonProperty("params")
    public void setMessageDeleteParams(MessageDeleteParams messageDeleteParams) {
        this.messageDeleteParams = messageDeleteParams;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command).append("externalTag", externalTag).append("messageDeleteParams", messageDeleteParams).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, plus the superclass hash, so equal requests get
        // equal hash codes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(messageDeleteParams).append(command).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test is also false for null, so the cast below never fails.
        if ((other instanceof MessageDeleteRequest) == false) {
            return false;
        }
        MessageDeleteRequest rhs = ((MessageDeleteRequest) other);
        // The superclass comparison is folded in first. Local fields are then compared with
        // null-aware equality, so two requests that both lack an external tag still match on that
        // field.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(externalTag, rhs.externalTag).append(messageDeleteParams, rhs.messageDeleteParams).append(command, rhs.command).isEquals();
    }
}
