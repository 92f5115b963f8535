/*
 * A Jackson-mapped holder for the two JSON properties contenttype and data, written in that order
 * with any null property left out. Jackson fills it through the setters and writes it through the
 * getters. toString, hashCode and equals all work from the same two fields, so two results with
 * equal content type and data are equal and hash alike. The @NotNull marks take effect only where
 * a bean validator is run on the object; the setters themselves accept null.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Result of a provisioning response: the signed response data and its content type.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "contenttype",
        "data"
})
public class MessageProvResponseResult {

    @JsonProperty("contenttype")
    @JsonPropertyDescription("The format of the data")
    @NotNull
    private Format contenttype;
    @JsonProperty("data")
    @JsonPropertyDescription("The signed response data.")
    @NotNull
    private String data;

    @JsonProperty("contenttype")
    public Format getContenttype() {
        return contenttype;
    }

    @JsonProperty("contenttype")
    public void setContenttype(Format contenttype) {
        this.contenttype = contenttype;
    }

    @JsonProperty("data")
    public String getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data in full, so any logged form of this object carries the whole signed
        // response.
        return new ToStringBuilder(this).append("contenttype", contenttype).append("data", data).toString();
    }

    @Override
    public int hashCode() {
        // Fields go in the same order as in equals, so equal objects always get equal hash codes.
        return new HashCodeBuilder().append(contenttype).append(data).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageProvResponseResult) == false) {
            return false;
        }
        MessageProvResponseResult rhs = ((MessageProvResponseResult) other);
        // EqualsBuilder compares each pair with equals and counts two nulls as equal.
        return new EqualsBuilder().append(contenttype, rhs.contenttype).append(data, rhs.data).isEquals();
    }

}
