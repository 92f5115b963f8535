/*
 * Forms the top-level body of a key-generation request by combining the shared CommandHeader with
 * a CommandGenKeys payload under generateKeysCommand. Jackson writes the two in that order and
 * omits a null one. Validation requires both and cascades, so the payload's required profileid,
 * nonce, responseformat and keygenrequests are checked, along with each KeyGenRequest in the list.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "commandHeader",
    "generateKeysCommand"
})
public class CommandGenKeysRequest {

    // A CommandHeader made with new starts with lifespan 600 and an empty to list, so both appear
    // in the JSON even if never set.
    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    // A CommandGenKeys made with new starts with waitforcert true, waittime 30 and an empty
    // keygenrequests list, so these are serialized even when never set.
    @JsonProperty("generateKeysCommand")
    @Valid
    @NotNull
    private CommandGenKeys generateKeysCommand;

    /**
     * 
     * @return
     *     The commandHeader
     */
    @JsonProperty("commandHeader")
    public CommandHeader getCommandHeader() {
        return commandHeader;
    }

    /**
     * 
     * @param commandHeader
     *     The commandHeader
     */
    @JsonProperty("commandHeader")
    public void setCommandHeader(CommandHeader commandHeader) {
        this.commandHeader = commandHeader;
    }

    /**
     * 
     * @return
     *     The generateKeysCommand
     */
    @JsonProperty("generateKeysCommand")
    public CommandGenKeys getGenerateKeysCommand() {
        return generateKeysCommand;
    }

    /**
     * 
     * @param generateKeysCommand
     *     The generateKeysCommand
     */
    @JsonProperty("generateKeysCommand")
    public void setGenerateKeysCommand(CommandGenKeys generateKeysCommand) {
        this.generateKeysCommand = generateKeysCommand;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("commandHeader", commandHeader).append("generateKeysCommand", generateKeysCommand).toString();
    }

    @Override
    public int hashCode() {
        // Header first, then payload, the same fields equals compares, so equal requests hash
        // alike; the hash follows the current contents of both mutable parts.
        return new HashCodeBuilder().append(commandHeader).append(generateKeysCommand).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // null fails this check, so equals(null) is false.
        if ((other instanceof CommandGenKeysRequest) == false) {
            return false;
        }
        CommandGenKeysRequest rhs = ((CommandGenKeysRequest) other);
        // Equality is deep: it rests on CommandHeader.equals and CommandGenKeys.equals. The latter
        // also compares the keygenrequests list element by element and in order.
        return new EqualsBuilder().append(commandHeader, rhs.commandHeader).append(generateKeysCommand, rhs.generateKeysCommand).isEquals();
    }

}
