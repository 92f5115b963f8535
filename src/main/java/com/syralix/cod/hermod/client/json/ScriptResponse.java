/*
 * Pairs a script identifier with the list of ScriptCommandResponse objects for that script, as a
 * JSON object under the keys script_id and responses. Its shape mirrors Script: the identifier and
 * list are required under bean validation, and @Valid makes validation descend into each response.
 * Equality and hashing cover both fields.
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
    "responses"
})
public class ScriptResponse {

    @JsonProperty("script_id")
    @JsonPropertyDescription("Script identifier.")
    @NotNull
    private String scriptId;
    // The list starts empty, so a new ScriptResponse serializes "responses": []; setting it to
    // null drops the key under NON_NULL and fails the @NotNull check.
    @JsonProperty("responses")
    @JsonPropertyDescription("List of script command responses.")
    @Valid
    @NotNull
    private List<ScriptCommandResponse> responses = new ArrayList<ScriptCommandResponse>();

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
     *     List of script command responses.
     */
    @JsonProperty("responses")
    public List<ScriptCommandResponse> getResponses() {
        // Gives the caller the stored list itself, so responses can be appended to it in place.
        return responses;
    }

    /**
     * 
     * @param responses
     *     List of script command responses.
     */
    @JsonProperty("responses")
    public void setResponses(List<ScriptCommandResponse> responses) {
        this.responses = responses;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("scriptId", scriptId).append("responses", responses).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(responses).append(scriptId).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ScriptResponse) == false) {
            return false;
        }
        ScriptResponse rhs = ((ScriptResponse) other);
        // Compares the lists element by element in order, then the identifiers, so the same
        // responses in another order make the objects unequal.
        return new EqualsBuilder().append(responses, rhs.responses).append(scriptId, rhs.scriptId).isEquals();
    }

}
