/*
 * Jackson-mapped parameters for a sign command: the data format, the mechanism name, an optional
 * token filter and nonce, and two lists of encoded data, "tbs" and "description". No method checks
 * any value, so the @NotNull and @Valid rules take effect only when a Bean Validation validator is
 * run on the object. toString, hashCode and equals all cover the same six fields, so two instances
 * with equal field values compare equal and hash alike.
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
 * NON_NULL drops an unset filter, nonce, format or mechanism from the JSON. The two lists start
 * empty rather than null, so they are written as [] unless a setter replaces them with null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"filter", "format", "mechanism", "nonce", "tbs", "description"})
public class CommandSignParams {

    /**
     * OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use
     */
    @JsonProperty("filter")
    @JsonPropertyDescription("OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use")
    @Valid
    private Filter filter;

    /**
     * The format of the data
     */
    @JsonProperty("format")
    @JsonPropertyDescription("The format of the data")
    @NotNull
    private Format format;

    /**
     * The cryptographic mechanism
     */
    @JsonProperty("mechanism")
    @JsonPropertyDescription("The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)")
    @NotNull
    private String mechanism;

    /**
     * OPTIONAL - required for some formats
     */
    @JsonProperty("nonce")
    @JsonPropertyDescription("OPTIONAL - required for some formats")
    private String nonce;

    /**
     * Encoded data used in different use cases.
     */
    @JsonProperty("tbs")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    @NotNull
    private List<EncodedData> tbs = new ArrayList<EncodedData>();

    /**
     * Encoded data used in different use cases.
     */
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

    @JsonProperty("format")
    public Format getFormat() {
        return format;
    }

    @JsonProperty("format")
    public void setFormat(Format format) {
        this.format = format;
    }

    @JsonProperty("mechanism")
    public String getMechanism() {
        return mechanism;
    }

    @JsonProperty("mechanism")
    public void setMechanism(String mechanism) {
        this.mechanism = mechanism;
    }

    @JsonProperty("nonce")
    public String getNonce() {
        return nonce;
    }

    @JsonProperty("nonce")
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    // Returns the held list itself, so entries added through it appear in later serialization and
    // in equals and hashCode results.
    @JsonProperty("tbs")
    public List<EncodedData> getTbs() {
        return tbs;
    }

    // Replaces the whole list; passing null removes the "tbs" key from output and bypasses the
    // empty default, although the field is still marked @NotNull.
    @JsonProperty("tbs")
    public void setTbs(List<EncodedData> tbs) {
        this.tbs = tbs;
    }

    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("filter", filter).append("format", format)
                .append("mechanism", mechanism).append("nonce", nonce).append("tbs", tbs)
                .append("description", description).toString();
    }

    @Override
    public int hashCode() {
        // The append order differs from toString but uses the same six fields as equals, so equal
        // objects still get equal hash codes. Reordering the appends changes the hash values but
        // not correctness.
        return new HashCodeBuilder().append(filter).append(tbs).append(format).append(description).append(mechanism)
                .append(nonce).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if ((other instanceof CommandSignParams) == false) {
            return false;
        }
        CommandSignParams rhs = ((CommandSignParams) other);
        // Non-array fields are compared with their own equals. For the lists that means element by
        // element in order, so the same encoded data in a different order makes two params
        // unequal.
        return new EqualsBuilder().append(filter, rhs.filter).append(tbs, rhs.tbs).append(format, rhs.format)
                .append(description, rhs.description).append(mechanism, rhs.mechanism).append(nonce, rhs.nonce)
                .isEquals();
    }
}
