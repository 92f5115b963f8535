/*
 * Jackson-mapped request for the cert command, written as command, externalTag and params in that
 * key order, with null keys omitted. The Java property behind "params" is named messageCertParams,
 * and the field and both accessors carry @JsonProperty("params") to keep that JSON name. Bean
 * validation requires command and params and cascades into the params object, whose own
 * constraints then apply. toString, hashCode and equals all include the AbstractMessageLibObject
 * superclass result before the local fields.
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
public class MessageCertRequest
    extends AbstractMessageLibObject
{

    // Validation here checks only that a value is present, so this class accepts any
    // MessageCommandType constant.
    @JsonProperty("command")
    @JsonPropertyDescription("Type of command. Can only be cert")
    @NotNull
    private MessageCommandType command;
    @JsonProperty("externalTag")
    @JsonPropertyDescription("OPTIONAL - External tag to use as identifier.")
    private String externalTag;
    // A missing params object fails validation. A present one is validated in turn, so, for
    // example, a MessageCertParams with a null profileid or a null certificates list also fails.
    @JsonProperty("params")
    @Valid
    @NotNull
    private MessageCertParams messageCertParams;

    /**
     * Type of command. Can only be cert
     *
     */
    @JsonProperty("command")
    public MessageCommandType getCommand() {
        return command;
    }

    /**
     * Type of command. Can only be cert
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

    @JsonProperty("params")
    public MessageCertParams getMessageCertParams() {
        return messageCertParams;
    }

    @JsonProperty("params")
    public void setMessageCertParams(MessageCertParams messageCertParams) {
        this.messageCertParams = messageCertParams;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("command", command).append("externalTag", externalTag).append("messageCertParams", messageCertParams).toString();
    }

    @Override
    public int hashCode() {
        // Field order differs from toString, but the same three fields as equals are used, plus
        // the superclass hash, so equal requests get equal hash codes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(externalTag).append(messageCertParams).append(command).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageCertRequest) == false) {
            return false;
        }
        MessageCertRequest rhs = ((MessageCertRequest) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(externalTag, rhs.externalTag).append(messageCertParams, rhs.messageCertParams).append(command, rhs.command).isEquals();
    }

}
