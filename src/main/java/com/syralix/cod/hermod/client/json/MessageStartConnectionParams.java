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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "filter",
        "script",
        "description",
        "fqdn",
        "waitForTags"
})
public class MessageStartConnectionParams {

    /**
     * OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use
     * 
     */
    @JsonProperty("filter")
    @JsonPropertyDescription("OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use")
    @Valid
    private Filter filter;
    /**
     * FQDN of hermod.
     * (Required)
     * 
     */
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;
    /**
     * Object containing script information.
     * (Required)
     * 
     */
    @JsonProperty("script")
    @JsonPropertyDescription("Object containing script information.")
    @Valid
    @NotNull
    private Script script;
    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     */
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;
    /**
     * Encoded data used in different use cases.
     * 
     */
    @JsonProperty("description")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> description = new ArrayList<EncodedData>();

    /**
     * OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use
     * 
     */
    @JsonProperty("filter")
    public Filter getFilter() {
        return filter;
    }

    /**
     * OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use
     * 
     */
    @JsonProperty("filter")
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Object containing script information.
     * (Required)
     * 
     */
    @JsonProperty("script")
    public Script getScript() {
        // Required by @NotNull but enforced only by a validator; Jackson and the setter accept
        // null, and a null script is omitted from the output.
        return script;
    }

    /**
     * Object containing script information.
     * (Required)
     * 
     */
    @JsonProperty("script")
    public void setScript(Script script) {
        this.script = script;
    }

    /**
     * Encoded data used in different use cases.
     * 
     */
    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        // Returns the live list, not a copy. It starts empty, so an unset description is still
        // written as []; only null removes the key.
        return description;
    }

    /**
     * Encoded data used in different use cases.
     * 
     */
    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        // Keeps the caller's list reference, so later changes to that list change this object's
        // equals and hashCode.
        this.description = description;
    }

    /**
     * FQDN of hermod.
     * (Required)
     * 
     */
    @JsonProperty("fqdn")
    public String getFqdn() {
        // fqdn has no default, so an instance built in code fails validation until it is set.
        return fqdn;
    }

    /**
     * FQDN of hermod.
     * (Required)
     * 
     */
    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     */
    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     */
    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("filter", filter).append("script", script).append("description",
                description).append("fqdn", fqdn).append("waitForTags", waitForTags).toString();
    }

    @Override
    public int hashCode() {
        // Same five fields as equals, so equal instances get the same hash.
        return new HashCodeBuilder().append(filter).append(description).append(waitForTags).append(fqdn).append(script)
                .toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof MessageStartConnectionParams) == false) {
            return false;
        }
        MessageStartConnectionParams stub = ((MessageStartConnectionParams)o);
        // description is compared in element order; filter, waitForTags and script are compared
        // through their own equals methods.
        return new EqualsBuilder().append(filter, stub.filter).append(description, stub.description).append(waitForTags,
                stub.waitForTags).append(fqdn, stub.fqdn).append(script, stub.script).isEquals();
    }

}
