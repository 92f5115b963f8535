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
 * Properties are written in the order listed here, not in field order. Null fields are omitted,
 * but waitforcert, waittime and keygenrequests start non-null. A new instance therefore writes
 * "waitforcert":true, "waittime":30 and "keygenrequests":[] unless they are set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "nonce",
    "responsesignaturekey",
    "responseformat",
    "waitforcert",
    "waittime",
    "keygenrequests"
})
public class CommandGenKeys
    extends AbstractMessageLibObject
{

    /**
     * Nonce used for the request to avoid replay attacks.
     * (Required)
     * 
     */
    @JsonProperty("nonce")
    @JsonPropertyDescription("Nonce used for the request to avoid replay attacks.")
    @NotNull
    private String nonce;
    // Required, like nonce and responseformat. The @NotNull check happens only when a validator is
    // run, not during Jackson deserialization.
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to generate new keys in.")
    @NotNull
    private String profileid;
    /**
     * The format of the data
     * (Required)
     * 
     */
    @JsonProperty("responseformat")
    @JsonPropertyDescription("The format of the data")
    @NotNull
    private Format responseformat;
    /**
     * OPTIONAL - key to sign response with.
     * 
     */
    @JsonProperty("responsesignaturekey")
    @JsonPropertyDescription("OPTIONAL - key to sign response with.")
    private String responsesignaturekey;
    /**
     * OPTIONAL - should client wait for subsequent certificate request?
     * 
     */
    @JsonProperty("waitforcert")
    @JsonPropertyDescription("OPTIONAL - should client wait for subsequent certificate request?")
    private Boolean waitforcert = true;
    /**
     * OPTIONAL - default time in seconds that client should wait for subsequent certificate request
     * 
     */
    @JsonProperty("waittime")
    @JsonPropertyDescription("OPTIONAL - default time in seconds that client should wait for subsequent certificate request")
    private Integer waittime = 30;
    /**
     * List of key generation requests.
     * (Required)
     * 
     */
    @JsonProperty("keygenrequests")
    @JsonPropertyDescription("List of key generation requests.")
    @Valid
    @NotNull
    private List<KeyGenRequest> keygenrequests = new ArrayList<KeyGenRequest>();

    /**
     * Unique identifier of the profile to generate new keys in.
     * (Required)
     * 
     * @return
     *     The profileid
     */
    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    /**
     * Unique identifier of the profile to generate new keys in.
     * (Required)
     * 
     * @param profileid
     *     The profileid
     */
    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * Nonce used for the request to avoid replay attacks.
     * (Required)
     * 
     * @return
     *     The nonce
     */
    @JsonProperty("nonce")
    public String getNonce() {
        return nonce;
    }

    /**
     * Nonce used for the request to avoid replay attacks.
     * (Required)
     * 
     * @param nonce
     *     The nonce
     */
    @JsonProperty("nonce")
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * OPTIONAL - key to sign response with.
     * 
     * @return
     *     The responsesignaturekey
     */
    @JsonProperty("responsesignaturekey")
    public String getResponsesignaturekey() {
        return responsesignaturekey;
    }

    /**
     * OPTIONAL - key to sign response with.
     * 
     * @param responsesignaturekey
     *     The responsesignaturekey
     */
    @JsonProperty("responsesignaturekey")
    public void setResponsesignaturekey(String responsesignaturekey) {
        this.responsesignaturekey = responsesignaturekey;
    }

    /**
     * The format of the data
     * (Required)
     * 
     * @return
     *     The responseformat
     */
    @JsonProperty("responseformat")
    public Format getResponseformat() {
        return responseformat;
    }

    /**
     * The format of the data
     * (Required)
     * 
     * @param responseformat
     *     The responseformat
     */
    @JsonProperty("responseformat")
    public void setResponseformat(Format responseformat) {
        this.responseformat = responseformat;
    }

    /**
     * OPTIONAL - should client wait for subsequent certificate request?
     * 
     * @return
     *     The waitforcert
     */
    @JsonProperty("waitforcert")
    public Boolean getWaitforcert() {
        // When the JSON has no waitforcert, the default true is kept. An explicit null replaces
        // it, and the field is then left out on serialization.
        return waitforcert;
    }

    /**
     * OPTIONAL - should client wait for subsequent certificate request?
     * 
     * @param waitforcert
     *     The waitforcert
     */
    @JsonProperty("waitforcert")
    public void setWaitforcert(Boolean waitforcert) {
        this.waitforcert = waitforcert;
    }

    /**
     * OPTIONAL - default time in seconds that client should wait for subsequent certificate request
     * 
     * @return
     *     The waittime
     */
    @JsonProperty("waittime")
    public Integer getWaittime() {
        // Seconds, and 30 unless the JSON or a caller supplies another value. No range is checked
        // here, so zero or negative values pass through unchanged.
        return waittime;
    }

    /**
     * OPTIONAL - default time in seconds that client should wait for subsequent certificate request
     * 
     * @param waittime
     *     The waittime
     */
    @JsonProperty("waittime")
    public void setWaittime(Integer waittime) {
        this.waittime = waittime;
    }

    /**
     * List of key generation requests.
     * (Required)
     * 
     * @return
     *     The keygenrequests
     */
    @JsonProperty("keygenrequests")
    public List<KeyGenRequest> getKeygenrequests() {
        // Returns the live list, not a copy, so adding to it changes this command and its hash
        // code. A JSON without keygenrequests keeps the empty default and still passes @NotNull;
        // only an explicit null fails it.
        return keygenrequests;
    }

    /**
     * List of key generation requests.
     * (Required)
     * 
     * @param keygenrequests
     *     The keygenrequests
     */
    @JsonProperty("keygenrequests")
    public void setKeygenrequests(List<KeyGenRequest> keygenrequests) {
        this.keygenrequests = keygenrequests;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("profileid", profileid).append("nonce", nonce).append("responsesignaturekey", responsesignaturekey).append("responseformat", responseformat).append("waitforcert", waitforcert).append("waittime", waittime).append("keygenrequests", keygenrequests).toString();
    }

    @Override
    public int hashCode() {
        // Includes the superclass hash, so two commands with equal fields here can still differ
        // through inherited state. Keep the set of fields here the same as in equals.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(responseformat).append(keygenrequests).append(profileid).append(responsesignaturekey).append(waittime).append(nonce).append(waitforcert).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandGenKeys) == false) {
            return false;
        }
        CommandGenKeys rhs = ((CommandGenKeys) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(responseformat, rhs.responseformat).append(keygenrequests, rhs.keygenrequests).append(profileid, rhs.profileid).append(responsesignaturekey, rhs.responsesignaturekey).append(waittime, rhs.waittime).append(nonce, rhs.nonce).append(waitforcert, rhs.waitforcert).isEquals();
    }

}
