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
 * encryptedpin is written before certificates, and null fields are omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "encryptedpin", "certificates" })
public class CertRequestP12Data {

    /**
     * Encrypted PIN code for P12 certificates in JWE format. The id of the key used to encrypt the PIN is stored in the kid header field of the JWE.
     * (Required)
     * 
     */
    @JsonProperty("encryptedpin")
    @JsonPropertyDescription("Encrypted PIN code for P12 certificates in JWE format. The id of the key used to encrypt the PIN is stored in the kid header field of the JWE.")
    @NotNull
    private java.lang.String encryptedpin;
    /**
     * 
     * (Required)
     * 
     */
    @JsonProperty("certificates")
    @Valid
    @NotNull
    private List<CertRequestP12Certificate> certificates = new ArrayList<CertRequestP12Certificate>();

    /**
     * Encrypted PIN code for P12 certificates in JWE format. The id of the key used to encrypt the PIN is stored in the kid header field of the JWE.
     * (Required)
     * 
     * @return
     *     The encryptedpin
     */
    @JsonProperty("encryptedpin")
    public java.lang.String getEncryptedpin() {
        // The JWE is kept as an opaque string. This class neither parses it nor reads its kid
        // header.
        return encryptedpin;
    }

    /**
     * Encrypted PIN code for P12 certificates in JWE format. The id of the key used to encrypt the PIN is stored in the kid header field of the JWE.
     * (Required)
     * 
     * @param encryptedpin
     *     The encryptedpin
     */
    @JsonProperty("encryptedpin")
    public void setEncryptedpin(java.lang.String encryptedpin) {
        this.encryptedpin = encryptedpin;
    }

    /**
     * 
     * (Required)
     * 
     * @return
     *     The certificates
     */
    @JsonProperty("certificates")
    public List<CertRequestP12Certificate> getCertificates() {
        // @NotNull is already met by the default empty list. Only an explicit null fails
        // validation, and an empty list passes.
        return certificates;
    }

    /**
     * 
     * (Required)
     * 
     * @param certificates
     *     The certificates
     */
    @JsonProperty("certificates")
    public void setCertificates(List<CertRequestP12Certificate> certificates) {
        // Stores the given list itself, so later changes by the caller show up here.
        this.certificates = certificates;
    }

    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this).append("encryptedpin", encryptedpin).append("certificates", certificates).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return new HashCodeBuilder().append(certificates).append(encryptedpin).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CertRequestP12Data) == false) {
            return false;
        }
        CertRequestP12Data rhs = ((CertRequestP12Data) other);
        return new EqualsBuilder().append(certificates, rhs.certificates).append(encryptedpin, rhs.encryptedpin).isEquals();
    }

}
