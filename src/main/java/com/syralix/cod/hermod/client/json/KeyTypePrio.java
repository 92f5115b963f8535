/*
 * Holds one candidate key setup, made of a key type, a key length and a response mechanism, as a
 * JSON object read and written through Jackson. All three fields are marked required for bean
 * validation, yet nothing here enforces it: setters accept null, and a null field is left out of
 * written JSON. Equality and hashing cover the same three fields, so instances can serve as map
 * keys or be compared inside the lists that hold them.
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
 * NON_NULL drops any field whose value is null on serialization, so an unset keylength produces no
 * "keylength" member rather than "keylength": null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "keytype",
    "keylength",
    "responsemechanism"
})
public class KeyTypePrio {

    /**
     * Supported key types.
     * (Required)
     * 
     */
    @JsonProperty("keytype")
    @JsonPropertyDescription("Supported key types.")
    @NotNull
    private KeyType keytype;
    /**
     * Key length.
     * (Required)
     * 
     */
    @JsonProperty("keylength")
    @JsonPropertyDescription("Key length.")
    @NotNull
    private Integer keylength;
    /**
     * Supported key types.
     * (Required)
     * 
     */
    @JsonProperty("responsemechanism")
    @JsonPropertyDescription("Supported key types.")
    @NotNull
    private ResponseMechanism responsemechanism;

    /**
     * Supported key types.
     * (Required)
     * 
     * @return
     *     The keytype
     */
    @JsonProperty("keytype")
    public KeyType getKeytype() {
        return keytype;
    }

    /**
     * Supported key types.
     * (Required)
     * 
     * @param keytype
     *     The keytype
     */
    @JsonProperty("keytype")
    public void setKeytype(KeyType keytype) {
        this.keytype = keytype;
    }

    /**
     * Key length.
     * (Required)
     * 
     * @return
     *     The keylength
     */
    @JsonProperty("keylength")
    public Integer getKeylength() {
        return keylength;
    }

    /**
     * Key length.
     * (Required)
     * 
     * @param keylength
     *     The keylength
     */
    @JsonProperty("keylength")
    public void setKeylength(Integer keylength) {
        // Integer rather than int lets the length stay null until set; for example
        // setKeylength(2048) boxes the value, while a null left here fails the NotNull check when
        // validation runs.
        this.keylength = keylength;
    }

    /**
     * Supported key types.
     * (Required)
     * 
     * @return
     *     The responsemechanism
     */
    @JsonProperty("responsemechanism")
    public ResponseMechanism getResponsemechanism() {
        return responsemechanism;
    }

    /**
     * Supported key types.
     * (Required)
     * 
     * @param responsemechanism
     *     The responsemechanism
     */
    @JsonProperty("responsemechanism")
    public void setResponsemechanism(ResponseMechanism responsemechanism) {
        this.responsemechanism = responsemechanism;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("keytype", keytype).append("keylength", keylength).append("responsemechanism", responsemechanism).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(keytype).append(responsemechanism).append(keylength).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test is false for null, so equals(null) returns false without touching
        // rhs.
        if ((other instanceof KeyTypePrio) == false) {
            return false;
        }
        KeyTypePrio rhs = ((KeyTypePrio) other);
        // Fields compare with equals rather than identity, so two instances each holding keylength
        // 2048 are equal even when their Integer objects differ.
        return new EqualsBuilder().append(keytype, rhs.keytype).append(responsemechanism, rhs.responsemechanism).append(keylength, rhs.keylength).isEquals();
    }

}
