/*
 * Holds the parameters of a key-generation message as a Jackson-mapped bean: profile, nonce,
 * response format, host name, wait settings and a list of KeyGenRequest entries. Jackson fills the
 * fields through the annotated setters when reading JSON and reads them through the getters when
 * writing. Written keys follow the @JsonPropertyOrder list, and null fields are skipped. The
 * @NotNull and @Valid marks take effect only when a Bean Validation validator is run on the
 * object, and @Valid carries that check into WaitForTags and each KeyGenRequest. equals, hashCode
 * and toString cover the same nine fields, so objects that compare equal also hash alike.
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
 * NON_NULL drops only null fields. waitforcert, waittime and keygenrequests start with non-null
 * defaults, so unless a setter stores null they are written out even when the caller never set
 * them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "nonce",
    "responsesignaturekey",
    "responseformat",
    "fqdn",
    "waitforcert",
    "waittime",
    "waitForTags",
    "keygenrequests"
})
public class MessageGenKeysParams {

    // @NotNull marks a field as required only when a validator runs; Jackson itself accepts a
    // message without profileid and leaves the field null.
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to generate new keys in.")
    @NotNull
    private String profileid;
    @JsonProperty("nonce")
    @JsonPropertyDescription("Nonce used for the request to avoid replay attacks.")
    @NotNull
    private String nonce;
    // Has no @NotNull, so a missing key stays null and is left out of written JSON.
    @JsonProperty("responsesignaturekey")
    @JsonPropertyDescription("OPTIONAL - key to sign response with.")
    private String responsesignaturekey;
    @JsonProperty("responseformat")
    @JsonPropertyDescription("The format of the data")
    @NotNull
    private Format responseformat;
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;
    // Defaults to false, so JSON without this key reads as false and is written back as false. An
    // explicit JSON null calls the setter and leaves the field null, which NON_NULL then omits.
    @JsonProperty("waitforcert")
    @JsonPropertyDescription("OPTIONAL - should client wait for subsequent certificate request?")
    private Boolean waitforcert = false;
    // Works like waitforcert. A message with no "waittime" key reads back 30 and serializes as
    // "waittime":30, while "waittime":null stores null and the key disappears on output. Nothing
    // here checks the range, so zero or negative values pass through unchanged.
    @JsonProperty("waittime")
    @JsonPropertyDescription("OPTIONAL - default time in seconds that client should wait for subsequent certificate request")
    private Integer waittime = 30;
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;
    // Starts as an empty list rather than null, so a missing key yields an empty list and still
    // satisfies @NotNull; @Valid makes a validator check every KeyGenRequest in it.
    @JsonProperty("keygenrequests")
    @JsonPropertyDescription("List of key generation requests.")
    @Valid
    @NotNull
    private List<KeyGenRequest> keygenrequests = new ArrayList<>();

    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    @JsonProperty("nonce")
    public String getNonce() {
        return nonce;
    }

    @JsonProperty("nonce")
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @JsonProperty("responsesignaturekey")
    public String getResponsesignaturekey() {
        return responsesignaturekey;
    }

    @JsonProperty("responsesignaturekey")
    public void setResponsesignaturekey(String responsesignaturekey) {
        this.responsesignaturekey = responsesignaturekey;
    }

    @JsonProperty("responseformat")
    public Format getResponseformat() {
        return responseformat;
    }

    @JsonProperty("responseformat")
    public void setResponseformat(Format responseformat) {
        this.responseformat = responseformat;
    }

    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    @JsonProperty("waitforcert")
    public Boolean getWaitforcert() {
        return waitforcert;
    }

    @JsonProperty("waitforcert")
    public void setWaitforcert(Boolean waitforcert) {
        this.waitforcert = waitforcert;
    }

    @JsonProperty("waittime")
    public Integer getWaittime() {
        return waittime;
    }

    @JsonProperty("waittime")
    public void setWaittime(Integer waittime) {
        this.waittime = waittime;
    }

    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    // Returns the stored list itself, so adding to it changes this object's state and the results
    // of equals and hashCode.
    @JsonProperty("keygenrequests")
    public List<KeyGenRequest> getKeygenrequests() {
        return keygenrequests;
    }

    // Keeps the caller's list reference. Passing null replaces the empty default, drops the key
    // from output and fails @NotNull on validation.
    @JsonProperty("keygenrequests")
    public void setKeygenrequests(List<KeyGenRequest> keygenrequests) {
        this.keygenrequests = keygenrequests;
    }

    // Labels values with the Java field names and lists them in the same order as the JSON output.
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("profileid", profileid)
            .append("nonce", nonce)
            .append("responsesignaturekey", responsesignaturekey)
            .append("responseformat", responseformat)
            .append("fqdn", fqdn)
            .append("waitforcert", waitforcert)
            .append("waittime", waittime)
            .append("waitForTags", waitForTags)
            .append("keygenrequests", keygenrequests)
            .toString();
    }

    // Mixes the same nine fields that equals compares, which keeps equal objects on equal hash
    // codes. The append order here sets the hash value; it differs from the JSON order and does
    // not affect correctness.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(waitForTags)
            .append(responseformat)
            .append(fqdn)
            .append(keygenrequests)
            .append(profileid)
            .append(responsesignaturekey)
            .append(waittime)
            .append(nonce)
            .append(waitforcert)
            .toHashCode();
    }

    // Instances of this class or a subclass pass the type check. EqualsBuilder then compares each
    // field pair with null-aware equals, so two nulls match, and keygenrequests match only when
    // they hold equal elements in the same order.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageGenKeysParams)) {
            return false;
        }
        MessageGenKeysParams rhs = ((MessageGenKeysParams) o);
        return new EqualsBuilder()
            .append(waitForTags, rhs.waitForTags)
            .append(responseformat, rhs.responseformat)
            .append(fqdn, rhs.fqdn)
            .append(keygenrequests, rhs.keygenrequests)
            .append(profileid, rhs.profileid)
            .append(responsesignaturekey, rhs.responsesignaturekey)
            .append(waittime, rhs.waittime)
            .append(nonce, rhs.nonce)
            .append(waitforcert, rhs.waitforcert)
            .isEquals();
    }

}
