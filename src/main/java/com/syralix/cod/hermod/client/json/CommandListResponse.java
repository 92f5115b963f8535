/*
 * Holds the boxinfos list of a command-list response as a Jackson-mapped bean with bean-validation
 * rules. The list starts empty, so a fresh instance serializes boxinfos as an empty array rather
 * than omitting it. Validation requires the list and checks each Boxinfo in it.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("boxinfos")
public class CommandListResponse {

    /**
     * List of message box/message information for this alias
     * (Required)
     * 
     */
    @JsonProperty("boxinfos")
    @JsonPropertyDescription("List of message box/message information for this alias")
    @Valid
    @NotNull
    private List<Boxinfo> boxinfos = new ArrayList<Boxinfo>();

    /**
     * List of message box/message information for this alias
     * (Required)
     * 
     * @return
     *     The boxinfos
     */
    @JsonProperty("boxinfos")
    public List<Boxinfo> getBoxinfos() {
        // Returns the live list rather than a copy, so adding to it changes this object's equality
        // and hash.
        return boxinfos;
    }

    /**
     * List of message box/message information for this alias
     * (Required)
     * 
     * @param boxinfos
     *     The boxinfos
     */
    @JsonProperty("boxinfos")
    public void setBoxinfos(List<Boxinfo> boxinfos) {
        // Stores the given reference as is; passing null removes the field from the JSON output
        // and makes NotNull validation fail.
        this.boxinfos = boxinfos;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("boxinfos", boxinfos).toString();
    }

    @Override
    public int hashCode() {
        // The hash comes only from the list, which depends on element order and on each Boxinfo's
        // hashCode.
        return new HashCodeBuilder().append(boxinfos).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandListResponse) == false) {
            return false;
        }
        CommandListResponse rhs = ((CommandListResponse) other);
        // Equal when both lists hold equal Boxinfo elements in the same order; an empty list and a
        // null list are not equal.
        return new EqualsBuilder().append(boxinfos, rhs.boxinfos).isEquals();
    }

}
