/*
 * JSON bean for the parameters of a script command: Jackson binds description and script through
 * the annotated accessors, writes them in that order and leaves out nulls. Bean validation
 * requires a script and cascades into both fields. equals, hashCode and toString cover the same
 * two fields, so they stay consistent with each other.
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

/**
 * Parameters of an execute script command: MessageExecuteScriptParams without fqdn and
 * waitForTags.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "description",
    "script"
})
public class CommandExecuteScriptParams {

    // Starts as an empty list, so a newly built instance writes "description": [] instead of
    // omitting it, because NON_NULL drops only null.
    @JsonProperty("description")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> description = new ArrayList<EncodedData>();
    // @NotNull acts only when a javax.validation validator runs, and Jackson itself reads a
    // missing script as null.
    @JsonProperty("script")
    @JsonPropertyDescription("Object containing script information.")
    @Valid
    @NotNull
    private Script script;

    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.description = description;
    }

    @JsonProperty("script")
    public Script getScript() {
        return script;
    }

    @JsonProperty("script")
    public void setScript(Script script) {
        this.script = script;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("description", description).append("script", script).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(description).append(script).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandExecuteScriptParams) == false) {
            return false;
        }
        CommandExecuteScriptParams rhs = ((CommandExecuteScriptParams) other);
        // List equality goes element by element through EncodedData.equals, so entry order
        // matters.
        return new EqualsBuilder().append(description, rhs.description).append(script, rhs.script).isEquals();
    }

}
