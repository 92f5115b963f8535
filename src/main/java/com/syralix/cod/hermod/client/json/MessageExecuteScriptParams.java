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
 * Parameters of an execute script request. Only script and fqdn are marked required; description
 * and waitForTags are optional.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "description",
    "script",
    "fqdn",
    "waitForTags"
})
public class MessageExecuteScriptParams {

    // The field starts as an empty list rather than null. Because of that, NON_NULL still writes
    // "description": [] unless the list is set to null. An empty list and null do not compare
    // equal. @Valid checks each element.
    @JsonProperty("description")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> description = new ArrayList<EncodedData>();
    @JsonProperty("script")
    @JsonPropertyDescription("Object containing script information.")
    @Valid
    @NotNull
    private Script script;
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;

    /**
     * Encoded data used in different use cases.
     * 
     * @return
     *     The description
     */
    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        // Returns the stored list itself, so changes made through the result change this object.
        return description;
    }

    /**
     * Encoded data used in different use cases.
     * 
     * @param description
     *     The description
     */
    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        // Keeps the caller's list reference as is. Later changes to that list show up here, and
        // passing null drops the key from the output.
        this.description = description;
    }

    /**
     * Object containing script information.
     * 
     * @return
     *     The script
     */
    @JsonProperty("script")
    public Script getScript() {
        return script;
    }

    /**
     * Object containing script information.
     * 
     * @param script
     *     The script
     */
    @JsonProperty("script")
    public void setScript(Script script) {
        this.script = script;
    }

    /**
     * FQDN of hermod.
     * 
     * @return
     *     The fqdn
     */
    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    /**
     * FQDN of hermod.
     * 
     * @param fqdn
     *     The fqdn
     */
    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     * @return
     *     The waitForTags
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     * @param waitForTags
     *     The waitForTags
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("description", description).append("script", script).append("fqdn", fqdn).append("waitForTags", waitForTags).toString();
    }

    @Override
    public int hashCode() {
        // The field set must stay the same in hashCode and equals. The append order only affects
        // the hash value.
        return new HashCodeBuilder().append(description).append(waitForTags).append(fqdn).append(script).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageExecuteScriptParams) == false) {
            return false;
        }
        MessageExecuteScriptParams rhs = ((MessageExecuteScriptParams) other);
        return new EqualsBuilder().append(description, rhs.description).append(waitForTags, rhs.waitForTags).append(fqdn, rhs.fqdn).append(script, rhs.script).isEquals();
    }

}
