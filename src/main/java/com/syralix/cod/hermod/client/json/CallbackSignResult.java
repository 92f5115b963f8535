package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null fields are omitted, so an unset mechanism or signer leaves no key in the JSON. Keys are
 * written in this order, not in field declaration order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "signature", "mechanism", "format", "signer" })
public class CallbackSignResult {

    /**
     * The format of the data
     * 
     */
    @JsonProperty("format")
    @JsonPropertyDescription("The format of the data")
    private Format format;
    /**
     * OPTIONAL - the mechanism that was used for signing, as per the mechanism request parameter
     * 
     */
    @JsonProperty("mechanism")
    @JsonPropertyDescription("OPTIONAL - the mechanism that was used for signing, as per the mechanism request parameter")
    private java.lang.String mechanism;
    /**
     * The signature. For binary formats, such as raw and pkcs7, it is Base64-encoded. For string formats, such as xmldsig, the signature is included verbatim
     * 
     */
    @JsonProperty("signature")
    @JsonPropertyDescription("The signature. For binary formats, such as raw and pkcs7, it is Base64-encoded. For string formats, such as xmldsig, the signature is included verbatim")
    @JsonView(NoLog.class)
    @NotNull
    private java.lang.String signature;
    /**
     * OPTIONAL - information that identifies the entity that signed the TBS.
     * 
     */
    @JsonProperty("signer")
    @JsonPropertyDescription("OPTIONAL - information that identifies the entity that signed the TBS.")
    @Valid
    private SignerInfo signer;

    /**
     * The signature. For binary formats, such as raw and pkcs7, it is Base64-encoded. For string formats, such as xmldsig, the signature is included verbatim
     * 
     * @return
     *     The signature
     */
    @JsonProperty("signature")
    public java.lang.String getSignature() {
        // The signature is written only when no Jackson view is active, or when the active view is
        // NoLog or a subtype of it.
        return signature;
    }

    /**
     * The signature. For binary formats, such as raw and pkcs7, it is Base64-encoded. For string formats, such as xmldsig, the signature is included verbatim
     * 
     * @param signature
     *     The signature
     */
    @JsonProperty("signature")
    public void setSignature(java.lang.String signature) {
        // @NotNull on the field is checked only when a Bean Validation validator runs. This setter
        // accepts null, and a null signature is then left out of the JSON.
        this.signature = signature;
    }

    /**
     * OPTIONAL - the mechanism that was used for signing, as per the mechanism request parameter
     * 
     * @return
     *     The mechanism
     */
    @JsonProperty("mechanism")
    public java.lang.String getMechanism() {
        return mechanism;
    }

    /**
     * OPTIONAL - the mechanism that was used for signing, as per the mechanism request parameter
     * 
     * @param mechanism
     *     The mechanism
     */
    @JsonProperty("mechanism")
    public void setMechanism(java.lang.String mechanism) {
        this.mechanism = mechanism;
    }

    /**
     * The format of the data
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
     * 
     * @param format
     *     The format
     */
    @JsonProperty("format")
    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * OPTIONAL - information that identifies the entity that signed the TBS.
     * 
     * @return
     *     The signer
     */
    @JsonProperty("signer")
    public SignerInfo getSignerInfo() {
        // The JSON key is "signer" because of @JsonProperty. Without it, Jackson would derive
        // "signerInfo" from these accessor names.
        return signer;
    }

    /**
     * OPTIONAL - information that identifies the entity that signed the TBS.
     * 
     * @param signer
     *     The signer
     */
    @JsonProperty("signer")
    public void setSignerInfo(SignerInfo signer) {
        this.signer = signer;
    }

    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this).append("signature", signature).append("mechanism", mechanism).append("format", format).append("signer", signer).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal results hash alike. The order
        // of the fields differs from toString, which is harmless.
        return new HashCodeBuilder().append(format).append(mechanism).append(signature).append(signer).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CallbackSignResult) == false) {
            return false;
        }
        CallbackSignResult rhs = ((CallbackSignResult) other);
        // A null argument fails the instanceof check and returns false. The fields are compared
        // with null-safe equality, so two unset signers match.
        return new EqualsBuilder().append(format, rhs.format).append(mechanism, rhs.mechanism).append(signature, rhs.signature).append(signer, rhs.signer).isEquals();
    }

}
