/*
 * Carries the parameters of an authentication command as a JSON object with one required params
 * property, on top of the state the base class AbstractMessageLibObject holds. toString, hashCode
 * and equals each fold in the base-class result first and then params. Two commands are therefore
 * equal only when both the inherited comparison and their params agree.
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
@JsonPropertyOrder({ "params" })
public class CommandAuth
    extends AbstractMessageLibObject
{

    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("params")
    @Valid
    @NotNull
    private CommandAuthParams params;

    /**
     * 
     * (Required)
     * 
     * @return
     *     The params
     */
    @JsonProperty("params")
    public CommandAuthParams getCommandAuthParams() {
        // The accessors are named after the type rather than the key, and the annotation keeps the
        // JSON key as params.
        return params;
    }

    /**
     * 
     * (Required)
     * 
     * @param params
     *     The params
     */
    @JsonProperty("params")
    public void setCommandAuthParams(CommandAuthParams params) {
        this.params = params;
    }

    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("params", params).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(params).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandAuth) == false) {
            return false;
        }
        CommandAuth rhs = ((CommandAuth) other);
        // Both super.equals(other) and the params comparison must hold for the result to be true.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(params, rhs.params).isEquals();
    }

}
