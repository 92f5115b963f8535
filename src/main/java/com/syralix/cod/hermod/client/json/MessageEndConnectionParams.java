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
 * Parameters of an end-connection command. Null fields are omitted, and keys are written in the
 * listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "description",
        "script_id",
        "result",
        "waitForTags"
})
public class MessageEndConnectionParams {

    // A boxed Integer lets a missing result stay null and fail @NotNull. A primitive int would
    // silently default to 0.
    @JsonProperty("result")
    @JsonPropertyDescription("Result code for the script execution")
    @NotNull
    private Integer result;
    // The JSON key is script_id, while the Java name is scriptId. The annotation keeps the wire
    // name fixed if the field is renamed.
    @JsonProperty("script_id")
    @JsonPropertyDescription("OPTIONAL - Script identifier.")
    private String scriptId;
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this " +
            "command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;
    // Starts empty, so a new object writes "description":[]. Explicit JSON null stores null, and
    // nothing here rejects it.
    @JsonProperty("description")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> description = new ArrayList<>();

    // Returns the stored list itself, so changes made through it change this object.
    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        this.description = description;
    }

    /**
     * @return OPTIONAL - Script identifier.
     */
    @JsonProperty("script_id")
    public String getScriptId() {
        return scriptId;
    }

    /**
     * OPTIONAL - Script identifier.
     */
    @JsonProperty("script_id")
    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    /**
     * @return Result code for the script execution
     */
    @JsonProperty("result")
    public Integer getResult() {
        return result;
    }

    /**
     * Result code for the script execution
     */
    @JsonProperty("result")
    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * @return Object containing 'wait for tags' information. I.e. should the client expect subsequent requests
     * after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests
     * after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                       .append("description", description)
                       .append("scriptId", scriptId)
                       .append("result", result)
                       .append("waitForTags", waitForTags)
                       .toString();
    }

    // Same four fields as equals. A field added to one must go into the other.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                       .append(result)
                       .append(description)
                       .append(scriptId)
                       .append(waitForTags)
                       .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Parsed as (other instanceof MessageEndConnectionParams) == false, so a null other
        // returns false here.
        if (other instanceof MessageEndConnectionParams == false) {
            return false;
        }
        MessageEndConnectionParams rhs = ((MessageEndConnectionParams) other);
        return new EqualsBuilder()
                       .append(result, rhs.result)
                       .append(description, rhs.description)
                       .append(scriptId, rhs.scriptId)
                       .append(waitForTags, rhs.waitForTags)
                       .isEquals();
    }
}
