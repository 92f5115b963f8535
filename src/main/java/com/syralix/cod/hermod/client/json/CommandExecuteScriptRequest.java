/*
 * Forms the top-level body of an execute-script request by pairing the shared CommandHeader with a
 * CommandExecuteScript payload. Jackson writes commandHeader and then executeScriptCommand, and it
 * drops whichever is null. Bean validation requires both parts and descends into each, so the
 * payload's required params is checked too.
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
    "executeScriptCommand"
})
public class CommandExecuteScriptRequest {

    // Both fields carry Valid and NotNull, so a missing part fails validation and a present one
    // has its own constraints checked.
    @JsonProperty("commandHeader")
    @Valid
    @NotNull
    private CommandHeader commandHeader;
    @JsonProperty("executeScriptCommand")
    @Valid
    @NotNull
    private CommandExecuteScript executeScriptCommand;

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
     *     The executeScriptCommand
     */
    @JsonProperty("executeScriptCommand")
    public CommandExecuteScript getExecuteScriptCommand() {
        return executeScriptCommand;
    }

    /**
     * 
     * @param executeScriptCommand
     *     The executeScriptCommand
     */
    @JsonProperty("executeScriptCommand")
    public void setExecuteScriptCommand(CommandExecuteScript executeScriptCommand) {
        this.executeScriptCommand = executeScriptCommand;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the script part also shows its
        // superclass state.
        return new ToStringBuilder(this).append("commandHeader", commandHeader).append("executeScriptCommand", executeScriptCommand).toString();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields equals compares, payload then header; this order changes only
        // the hash value, not which objects count as equal.
        return new HashCodeBuilder().append(executeScriptCommand).append(commandHeader).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and other types, though subclasses still pass this test.
        if ((other instanceof CommandExecuteScriptRequest) == false) {
            return false;
        }
        CommandExecuteScriptRequest rhs = ((CommandExecuteScriptRequest) other);
        // Equality is deep: it relies on CommandExecuteScript.equals and CommandHeader.equals, so
        // two requests match only when both their scripts and their headers match. A null on both
        // sides counts as equal.
        return new EqualsBuilder().append(executeScriptCommand, rhs.executeScriptCommand).append(commandHeader, rhs.commandHeader).isEquals();
    }

}
