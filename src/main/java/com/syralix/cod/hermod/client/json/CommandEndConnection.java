/*
 * Carries the parameters of an end-connection command under a single required "params" property.
 * The superclass's data is folded into toString, hashCode and equals ahead of the params object.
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
    "params"
})
public class CommandEndConnection
    extends AbstractMessageLibObject
{

    // Validation fails when params is missing and cascades into it, so a null result inside the
    // params is also reported.
    @JsonProperty("params")
    @Valid
    @NotNull
    private CommandEndConnectionParams params;

    // The Java getter name differs from the JSON name. The @JsonProperty annotation makes Jackson
    // use "params" for both reading and writing, so renaming the method does not change the wire
    // format.
    @JsonProperty("params")
    public CommandEndConnectionParams getCommandEndConnectionParams() {
        return params;
    }

    @JsonProperty("params")
    public void setCommandEndConnectionParams(CommandEndConnectionParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("params", params)
            .toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(params)
            .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandEndConnection) == false) {
            return false;
        }
        CommandEndConnection rhs = ((CommandEndConnection) other);
        return new EqualsBuilder()
            .appendSuper(super.equals(other))
            .append(params, rhs.params)
            .isEquals();
    }

}
