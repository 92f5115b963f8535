/*
 * Pairs a script identifier with an ordered list of ScriptCommand objects for JSON exchange
 * through Jackson, under the keys script_id and commands. Both fields are required under bean
 * validation, and @Valid on the list makes validation descend into each command. Equality and
 * hashing cover both fields.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include .NON_NULL)
@JsonPropertyOrder({
    "script_id",
    "commands"
})
public class Script {

    @JsonProperty("script_id")
    @JsonPropertyDescription("Script identifier.")
    @NotNull
    private String scriptId;
    // Starts as an empty list, so a freshly built Script writes "commands": [] rather than
    // omitting the key; only an explicit setCommands(null) makes NON_NULL drop it and fails the
    // @NotNull check.
    @JsonProperty("commands")
    @JsonPropertyDescription("List of script commands given.")
    @Valid
    @NotNull
    private List<ScriptCommand> commands = new ArrayList<ScriptCommand>();

    /**
     * 
     * @return
     *     Script identifier.
     */
    @JsonProperty("script_id")
    public String getScriptId() {
        return scriptId;
    }

    /**
     * 
     * @param scriptId
     *     Script identifier.
     */
    @JsonProperty("script_id")
    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    /**
     * 
     * @return
     *     List of script commands given.
     */
    @JsonProperty("commands")
    public List<ScriptCommand> getCommands() {
        // Returns the stored list itself, so callers can add commands to it directly instead of
        // calling setCommands.
        return commands;
    }

    /**
     * 
     * @param commands
     *     List of script commands given.
     */
    @JsonProperty("commands")
    public void setCommands(List<ScriptCommand> commands) {
        this.commands = commands;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("scriptId", scriptId).append("commands", commands).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(scriptId).append(commands).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Script) == false) {
            return false;
        }
        Script rhs = ((Script) other);
        // List equality is element by element in order, so two scripts with the same commands in a
        // different order are not equal.
        return new EqualsBuilder().append(scriptId, rhs.scriptId).append(commands, rhs.commands).isEquals();
    }

}
