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
        "format",
        "mechanism",
        "nonce",
        "tbs",
        "description",
        "fqdn",
        "waitForTags"
})
public class MessageSignParams {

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
     * FQDN of hermod. Should be included in signed response data.
     * (Required)
     * 
     */
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod. Should be included in signed response data.")
    @NotNull
    private String fqdn;
    /**
     * The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)
     * (Required)
     * 
     */
    @JsonProperty("mechanism")
    @JsonPropertyDescription("The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)")
    @NotNull
    private String mechanism;
    /**
     * OPTIONAL - required for some formats
     * 
     */
    @JsonProperty("nonce")
    @JsonPropertyDescription("OPTIONAL - required for some formats")
    private String nonce;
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
     * The format of the data
     * (Required)
     * 
     */
    @JsonProperty("format")
    public Format getFormat() {
        return format;
    }

    /**
     * The format of the data
     * (Required)
     * 
     */
    @JsonProperty("format")
    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)
     * (Required)
     * 
     */
    @JsonProperty("mechanism")
    public String getMechanism() {
        // mechanism is a plain string; this class does not check it against any set of mechanism
        // names.
        return mechanism;
    }

    /**
     * The cryptographic mechanism. One of PKCS #11's (without the CKM_ prefix)
     * (Required)
     * 
     */
    @JsonProperty("mechanism")
    public void setMechanism(String mechanism) {
        this.mechanism = mechanism;
    }

    /**
     * OPTIONAL - required for some formats
     * 
     */
    @JsonProperty("nonce")
    public String getNonce() {
        // Nothing in this class ties nonce to format; validation of these params passes with or
        // without it.
        return nonce;
    }

    /**
     * OPTIONAL - required for some formats
     * 
     */
    @JsonProperty("nonce")
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Encoded data used in different use cases.
     * (Required)
     * 
     */
    @JsonProperty("tbs")
    public List<EncodedData> getTbs() {
        // tbs starts as an empty list, which satisfies @NotNull; only an explicit null fails
        // validation. With @Valid, each EncodedData element is validated as well.
        return tbs;
    }

    /**
     * Encoded data used in different use cases.
     * (Required)
     * 
     */
    @JsonProperty("tbs")
    public void setTbs(List<EncodedData> tbs) {
        // Stores the caller's list reference as is; later changes to that list show up here and in
        // equals and hashCode.
        this.tbs = tbs;
    }

    /**
     * Encoded data used in different use cases.
     * 
     */
    @JsonProperty("description")
    public List<EncodedData> getDescription() {
        // description defaults to an empty list and so is written as "description": [] unless set
        // to null, which NON_NULL then omits.
        return description;
    }

    /**
     * Encoded data used in different use cases.
     * 
     */
    @JsonProperty("description")
    public void setDescription(List<EncodedData> description) {
        this.description = description;
    }

    /**
     * FQDN of hermod. Should be included in signed response data.
     * (Required)
     * 
     */
    @JsonProperty("fqdn")
    public String getFqdn() {
        // Required by @NotNull for validation only; the setter accepts null, and a null fqdn is
        // left out of the JSON.
        return fqdn;
    }

    /**
     * FQDN of hermod. Should be included in signed response data.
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
        return new ToStringBuilder(this).append("filter", filter).append("format", format).append("mechanism",
                mechanism).append("nonce", nonce).append("tbs", tbs).append("description", description).append("fqdn",
                fqdn).append("waitForTags", waitForTags).toString();
    }

    @Override
    public int hashCode() {
        // Covers the same eight fields as equals, so equal instances hash alike; both must change
        // together when a field is added.
        return new HashCodeBuilder().append(filter).append(tbs).append(waitForTags).append(fqdn).append(format).append(
                description).append(mechanism).append(nonce).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof MessageSignParams) == false) {
            return false;
        }
        MessageSignParams stub = ((MessageSignParams)o);
        // List fields are compared element by element in order, so the same tbs entries in a
        // different order make the params unequal.
        return new EqualsBuilder().append(filter, stub.filter).append(tbs, stub.tbs).append(waitForTags,
                stub.waitForTags).append(fqdn, stub.fqdn).append(format, stub.format).append(description,
                stub.description).append(mechanism, stub.mechanism).append(nonce, stub.nonce).isEquals();
    }

}
