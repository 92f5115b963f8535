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
public class MessageAuthParams {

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
    private String mechanism;
    /**
     * OPTIONAL - required for some formats
     * 
     */
    @JsonProperty("nonce")
    @JsonPropertyDescription("OPTIONAL - required for some formats")
    private String nonce;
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
     * FQDN of hermod. Should be included in signed response data.
     * (Required)
     * 
     */
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod. Should be included in signed response data.")
    @NotNull
    private String fqdn;
    /**
     * Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.
     * 
     */
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;

    /**
     * OPTIONAL - if supplied, the client will only show tokens matching the filter when asking the user which one to use
     * 
     * @return
     *     The filter
     */
    @JsonProperty("filter")
    public Filter getFilter() {
        // Optional. When present, @Valid makes a validator check the filter's own constraints too.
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
    public String getMechanism() {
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
    public void setMechanism(String mechanism) {
        // Free text; nothing here checks it against PKCS #11 mechanism names or against format.
        this.mechanism = mechanism;
    }

    /**
     * OPTIONAL - required for some formats
     * 
     * @return
     *     The nonce
     */
    @JsonProperty("nonce")
    public String getNonce() {
        return nonce;
    }

    /**
     * OPTIONAL - required for some formats
     * 
     * @param nonce
     *     The nonce
     */
    @JsonProperty("nonce")
    public void setNonce(String nonce) {
        // Optional at this level; no check here ties its presence to the chosen format.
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
        // Returns the live list, so adding to it changes this object and its hash.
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
        // Stores the given list itself. Passing null makes tbs vanish from the JSON even though it
        // is marked required.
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
        // Setting null is the only way to keep description out of the written JSON, since an empty
        // list is still written.
        this.description = description;
    }

    /**
     * FQDN of hermod. Should be included in signed response data.
     * (Required)
     * 
     * @return
     *     The fqdn
     */
    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    /**
     * FQDN of hermod. Should be included in signed response data.
     * (Required)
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
        // Optional. It is left out of the JSON when null and validated through @Valid when
        // present.
        this.waitForTags = waitForTags;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("filter", filter).append("format", format).append("mechanism", mechanism).append("nonce", nonce).append("tbs", tbs).append("description", description).append("fqdn", fqdn).append("waitForTags", waitForTags).toString();
    }

    @Override
    public int hashCode() {
        // Covers all eight fields, the same set as equals. tbs and description compare element by
        // element in order, so reordered entries make the objects unequal.
        return new HashCodeBuilder().append(filter).append(tbs).append(waitForTags).append(fqdn).append(format).append(description).append(mechanism).append(nonce).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof rejects null, so equals(null) is false.
        if ((other instanceof MessageAuthParams) == false) {
            return false;
        }
        MessageAuthParams rhs = ((MessageAuthParams) other);
        return new EqualsBuilder().append(filter, rhs.filter).append(tbs, rhs.tbs).append(waitForTags, rhs.waitForTags).append(fqdn, rhs.fqdn).append(format, rhs.format).append(description, rhs.description).append(mechanism, rhs.mechanism).append(nonce, rhs.nonce).isEquals();
    }

}
