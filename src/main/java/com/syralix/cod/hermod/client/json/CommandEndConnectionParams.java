/*
 * Describes the outcome of a script run sent with an end-connection command: a required integer
 * result code, an optional script id and a list of encoded data entries. It has no superclass, so
 * equals, hashCode and toString use only these three fields.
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
 * Output order is description, script_id, result, which is the reverse of the field declaration
 * order. Null fields are omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "description",
    "script_id",
    "result"
})
public class CommandEndConnectionParams {

    // Declared as Integer rather than int, so an absent result deserialises to null and is caught
    // by @NotNull instead of silently becoming 0.
    @JsonProperty("result")
    @JsonPropertyDescription("Result code for the script execution")
    @NotNull
    private Integer result;
    // Named scriptId in Java but sent as "script_id" on the wire. toString labels it with the Java
    // name.
    @JsonProperty("script_id")
    @JsonPropertyDescription("OPTIONAL - Script identifier.")
    private String scriptId;
    // Starts empty, so it is written as [] unless it is set to null. It has no @NotNull, so a null
    // list passes validation and is dropped from the output.
    @JsonProperty("description")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> description = new ArrayList<EncodedData>();

    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        // Returns the live list, so callers add entries through it directly.
        return description;
    }

    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        this.description = description;
    }

    /**
     * OPTIONAL - Script identifier.
     * 
     */
    @JsonProperty("script_id")
    public String getScriptId() {
        return scriptId;
    }

    /**
     * OPTIONAL - Script identifier.
     * 
     */
    @JsonProperty("script_id")
    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    /**
     * Result code for the script execution
     * (Required)
     * 
     */
    @JsonProperty("result")
    public Integer getResult() {
        return result;
    }

    /**
     * Result code for the script execution
     * (Required)
     * 
     */
    @JsonProperty("result")
    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("description", description)
            .append("scriptId", scriptId)
            .append("result", result)
            .toString();
    }

    // Uses the same three fields as equals, so two params objects that are equal always share a
    // hash code.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(result)
            .append(description)
            .append(scriptId)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandEndConnectionParams) == false) {
            return false;
        }
        CommandEndConnectionParams rhs = ((CommandEndConnectionParams) other);
        return new EqualsBuilder()
            .append(result, rhs.result)
            .append(description, rhs.description)
            .append(scriptId, rhs.scriptId)
            .isEquals();
    }

}
