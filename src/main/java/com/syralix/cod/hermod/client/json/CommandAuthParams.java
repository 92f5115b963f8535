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
 * Nulls are omitted. tbs and description start as empty lists, so an untouched object still writes
 * "tbs": [] and "description": [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "filter", "format", "mechanism", "nonce", "tbs", "description" })
public class CommandAuthParams {

    /**
     * OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use
     * 
     */
    @JsonProperty("filter")
    @JsonPropertyDescription("OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use")
    @Valid
    private Filter filter;
    /**
     * The format of the data
     * (Required)
     * 
     */
    @JsonProperty("format")
    @JsonPropertyDescription("The format of the data")
    @NotNull
    private Format format;
    /**
     * The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)
     * (Required)
     * 
     */
    @JsonProperty("mechanism")
    @JsonPropertyDescription("The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)")
    @NotNull
    private java.lang.String mechanism;
    /**
     * OPTIONAL - required for some formats
     * 
     */
    @JsonProperty("nonce")
    @JsonPropertyDescription("OPTIONAL - required for some formats")
    private java.lang.String nonce;
    /**
     * Encoded data used in different use cases.
     * (Required)
     * 
     */
    @JsonProperty("tbs")
    @JsonPropertyDescription("Encoded data used in different use cases.")
    @Valid
    @NotNull
    private List<EncodedData> tbs = new ArrayList<EncodedData>();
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
     * @return
     *     The filter
     */
    @JsonProperty("filter")
    public Filter getFilter() {
        // @Valid cascades into Filter only when it is non-null and a validator is run.
        return filter;
    }

    /**
     * OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use
     * 
     * @param filter
     *     The filter
     */
    @JsonProperty("filter")
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * The format of the data
     * (Required)
     * 
     * @return
     *     The format
     */
    @JsonProperty("format")
    public Format getFormat() {
        return format;
    }

    /**
     * The format of the data
     * (Required)
     * 
     * @param format
     *     The format
     */
    @JsonProperty("format")
    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)
     * (Required)
     * 
     * @return
     *     The mechanism
     */
    @JsonProperty("mechanism")
    public java.lang.String getMechanism() {
        // The mechanism is a PKCS #11 name without its prefix; CKM_SHA256_RSA_PKCS is sent as
        // "SHA256_RSA_PKCS". Nothing here checks that the name exists.
        return mechanism;
    }

    /**
     * The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)
     * (Required)
     * 
     * @param mechanism
     *     The mechanism
     */
    @JsonProperty("mechanism")
    public void setMechanism(java.lang.String mechanism) {
        this.mechanism = mechanism;
    }

    /**
     * OPTIONAL - required for some formats
     * 
     * @return
     *     The nonce
     */
    @JsonProperty("nonce")
    public java.lang.String getNonce() {
        // Whether a nonce is needed depends on the format. This class does not enforce it, so any
        // value or null is accepted.
        return nonce;
    }

    /**
     * OPTIONAL - required for some formats
     * 
     * @param nonce
     *     The nonce
     */
    @JsonProperty("nonce")
    public void setNonce(java.lang.String nonce) {
        this.nonce = nonce;
    }

    /**
     * Encoded data used in different use cases.
     * (Required)
     * 
     * @return
     *     The tbs
     */
    @JsonProperty("tbs")
    public List<EncodedData> getTbs() {
        // @NotNull passes for the default empty list. @Valid checks each EncodedData element when
        // a validator runs.
        return tbs;
    }

    /**
     * Encoded data used in different use cases.
     * (Required)
     * 
     * @param tbs
     *     The tbs
     */
    @JsonProperty("tbs")
    public void setTbs(List<EncodedData> tbs) {
        this.tbs = tbs;
    }

    /**
     * Encoded data used in different use cases.
     * 
     * @return
     *     The description
     */
    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        // Returns the live list, so changes made through it affect hashCode and equals.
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
        this.description = description;
    }

    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this).append("filter", filter).append("format", format).append("mechanism", mechanism).append("nonce", nonce).append("tbs", tbs).append("description", description).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares. The order differs from toString, which
        // does not matter.
        return new HashCodeBuilder().append(filter).append(tbs).append(format).append(description).append(mechanism).append(nonce).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandAuthParams) == false) {
            return false;
        }
        CommandAuthParams rhs = ((CommandAuthParams) other);
        // Lists compare element by element, in order, so the same items in a different order are
        // unequal.
        return new EqualsBuilder().append(filter, rhs.filter).append(tbs, rhs.tbs).append(format, rhs.format).append(description, rhs.description).append(mechanism, rhs.mechanism).append(nonce, rhs.nonce).isEquals();
    }

}
