/*
 * Holds one P12 certificate entry: a key identifier, its usage, optional storage priorities, an
 * optional protection level and the certificate data string. Jackson fills the fields through the
 * annotated setters and writes them through the getters. The keyid, usage and data fields are
 * marked required, but only a Bean Validation run checks that, and the same run validates each
 * storage priority through cascading. The data field is tagged with the NoLog Jackson view, so
 * whether it is written depends on the view a writer selects.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL drops null fields when writing, but an empty storageprios list is still written as [].
 * The property order fixes output as keyid, usage, storageprios, desktopKeyProtectionLevel, data,
 * whatever order the fields are declared in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "keyid", "usage", "storageprios", "desktopKeyProtectionLevel", "data" })
public class CertRequestP12Certificate {

    /**
     * P12 certificate data.
     * (Required)
     * 
     */
    @JsonProperty("data")
    @JsonPropertyDescription("P12 certificate data.")
    @JsonView(NoLog.class)
    @NotNull
    private java.lang.String data;
    /**
     * The key protection level.
     * 
     */
    @JsonProperty("desktopKeyProtectionLevel")
    @JsonPropertyDescription("The key protection level.")
    private KeyProtectionLevel desktopKeyProtectionLevel;
    /**
     * Key identifier.
     * (Required)
     * 
     */
    @JsonProperty("keyid")
    @JsonPropertyDescription("Key identifier.")
    @NotNull
    private java.lang.String keyid;
    /**
     * How key should be used.
     * (Required)
     * 
     */
    @JsonProperty("usage")
    @JsonPropertyDescription("How key should be used.")
    @NotNull
    private KeyUsage usage;
    /**
     * Storage priority.
     * 
     */
    @JsonProperty("storageprios")
    @JsonPropertyDescription("Storage priority.")
    @Valid
    private List<StoragePrio> storageprios = new ArrayList<StoragePrio>();

    /**
     * Key identifier.
     * (Required)
     * 
     * @return
     *     The keyid
     */
    @JsonProperty("keyid")
    public java.lang.String getKeyid() {
        return keyid;
    }

    /**
     * Key identifier.
     * (Required)
     * 
     * @param keyid
     *     The keyid
     */
    @JsonProperty("keyid")
    public void setKeyid(java.lang.String keyid) {
        this.keyid = keyid;
    }

    /**
     * How key should be used.
     * (Required)
     * 
     * @return
     *     The usage
     */
    @JsonProperty("usage")
    public KeyUsage getUsage() {
        return usage;
    }

    /**
     * How key should be used.
     * (Required)
     * 
     * @param usage
     *     The usage
     */
    @JsonProperty("usage")
    public void setUsage(KeyUsage usage) {
        this.usage = usage;
    }

    /**
     * Storage priority.
     * 
     * @return
     *     The storageprios
     */
    @JsonProperty("storageprios")
    public List<StoragePrio> getStorageprios() {
        // Returns the live list, so callers adding to it change this object. It starts empty and
        // stays so when the JSON has no storageprios.
        return storageprios;
    }

    /**
     * Storage priority.
     * 
     * @param storageprios
     *     The storageprios
     */
    @JsonProperty("storageprios")
    public void setStorageprios(List<StoragePrio> storageprios) {
        // Accepts null, which replaces the default empty list. The property is then left out of
        // written JSON, and getStorageprios() returns null.
        this.storageprios = storageprios;
    }

    /**
     * The key protection level.
     * 
     * @return
     *     The desktopKeyProtectionLevel
     */
    @JsonProperty("desktopKeyProtectionLevel")
    public KeyProtectionLevel getDesktopKeyProtectionLevel() {
        return desktopKeyProtectionLevel;
    }

    /**
     * The key protection level.
     * 
     * @param desktopKeyProtectionLevel
     *     The desktopKeyProtectionLevel
     */
    @JsonProperty("desktopKeyProtectionLevel")
    public void setDesktopKeyProtectionLevel(KeyProtectionLevel desktopKeyProtectionLevel) {
        this.desktopKeyProtectionLevel = desktopKeyProtectionLevel;
    }

    /**
     * P12 certificate data.
     * (Required)
     * 
     * @return
     *     The data
     */
    @JsonProperty("data")
    public java.lang.String getData() {
        // No decoding happens here; the string is returned exactly as it was read from JSON.
        return data;
    }

    /**
     * P12 certificate data.
     * (Required)
     * 
     * @param data
     *     The data
     */
    @JsonProperty("data")
    public void setData(java.lang.String data) {
        this.data = data;
    }

    @Override
    public java.lang.String toString() {
        // Lists every field in property order, and nested values use their own toString().
        return new ToStringBuilder(this).append("keyid", keyid).append("usage", usage).append("storageprios", storageprios).append("desktopKeyProtectionLevel", desktopKeyProtectionLevel).append("data", data).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals() compares, so equal objects get equal hashes.
        // The list contributes through List.hashCode(), which depends on element order.
        return new HashCodeBuilder().append(keyid).append(storageprios).append(desktopKeyProtectionLevel).append(data).append(usage).toHashCode();
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if ((other instanceof CertRequestP12Certificate) == false) {
            return false;
        }
        CertRequestP12Certificate rhs = ((CertRequestP12Certificate) other);
        // Fields are compared with equals(). Two lists match only with equal elements in the same
        // order, and a null field matches only another null.
        return new EqualsBuilder().append(keyid, rhs.keyid).append(storageprios, rhs.storageprios).append(desktopKeyProtectionLevel, rhs.desktopKeyProtectionLevel).append(data, rhs.data).append(usage, rhs.usage).isEquals();
    }

}
