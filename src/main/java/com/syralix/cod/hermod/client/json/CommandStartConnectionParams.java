/*
 * JSON bean for the parameters of a start connection command: Jackson binds filter, script and
 * description through the annotated accessors in that order and omits nulls. Validation requires a
 * script and cascades into all three fields. equals, hashCode and toString all use the three
 * fields in one order.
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
 * Parameters of a start connection command: MessageStartConnectionParams without fqdn and
 * waitForTags.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "filter",
        "script",
        "description"
})
public class CommandStartConnectionParams {

    // May stay null, and NON_NULL then leaves it out of the JSON; when it is set, validation
    // cascades into it, and Filter requires an op.
    @JsonProperty("filter")
    @JsonPropertyDescription("OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use")
    @Valid
    private Filter filter;
    // JSON without a script still reads into a null here, and only running a validator reports the
    // @NotNull.
    @JsonProperty("script")
    @JsonPropertyDescription("Object containing script information.")
    @Valid
    @NotNull
    private Script script;
    // Defaults to an empty list, which is written as [] unless it is set to null.
    @JsonProperty("description")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    private List<EncodedData> description = new ArrayList<EncodedData>();

    @JsonProperty("filter")
    public Filter getFilter() {
        return filter;
    }

    @JsonProperty("filter")
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    @JsonProperty("script")
    public Script getScript() {
        return script;
    }

    @JsonProperty("script")
    public void setScript(Script script) {
        this.script = script;
    }

    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        // Stores the given list without copying it.
        this.description = description;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("filter", filter).append("script", script).append("description", description).toString();
    }

    @Override
    public int hashCode() {
        // Hashing the filter walks its value, so a nested AND or OR tree is hashed as a whole.
        return new HashCodeBuilder().append(filter).append(script).append(description).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandStartConnectionParams) == false) {
            return false;
        }
        CommandStartConnectionParams rhs = ((CommandStartConnectionParams) other);
        // Filters compare through Filter.equals on op, param and value, including nested
        // sub-filter lists.
        return new EqualsBuilder().append(filter, rhs.filter).append(script, rhs.script).append(description, rhs.description).isEquals();
    }

}
