/*
 * Wraps a single required ScriptResponse under the key scriptResponse, which forms the result
 * object of an exec reply. Jackson omits the key when the field is null. The nested object is
 * validated only when a Bean Validation validator runs. The class has no superclass state, so
 * equality and hashing depend on scriptResponse alone.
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
    "scriptResponse"
})
public class MessageExecuteScriptResponseResult {

    // @NotNull requires a value when validated, and @Valid extends the check into ScriptResponse's
    // own constraints.
    @JsonProperty("scriptResponse")
    @JsonPropertyDescription("Object containing script response information.")
    @Valid
    @NotNull
    private ScriptResponse scriptResponse;

    /**
     * Object containing script response information.
     * 
     * @return
     *     The scriptResponse
     */
    @JsonProperty("scriptResponse")
    public ScriptResponse getScriptResponse() {
        return scriptResponse;
    }

    /**
     * Object containing script response information.
     * 
     * @param scriptResponse
     *     The scriptResponse
     */
    @JsonProperty("scriptResponse")
    public void setScriptResponse(ScriptResponse scriptResponse) {
        this.scriptResponse = scriptResponse;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("scriptResponse", scriptResponse).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(scriptResponse).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null or any other type yields false before the cast.
        if ((other instanceof MessageExecuteScriptResponseResult) == false) {
            return false;
        }
        MessageExecuteScriptResponseResult rhs = ((MessageExecuteScriptResponseResult) other);
        return new EqualsBuilder().append(scriptResponse, rhs.scriptResponse).isEquals();
    }

}
