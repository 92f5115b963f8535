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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "keyid",
    "usage",
    "certreq",
    "keytypeprios",
    "storageprios",
    "keystate",
    "desktopKeyProtectionLevel"
})
public class KeyGenRequest {

    /**
     * Key identifier.
     * (Required)
     * 
     */
    @JsonProperty("keyid")
    @JsonPropertyDescription("Key identifier.")
    @NotNull
    private String keyid;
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
     * OPTIONAL - certificate request data.
     * 
     */
    @JsonProperty("certreq")
    @JsonPropertyDescription("OPTIONAL - certificate request data.")
    @JsonView(NoLog.class)
    private String certreq;
    /**
     * The public keys obtained during generation of key pairs.
     * (Required)
     * 
     */
    @JsonProperty("keytypeprios")
    @JsonPropertyDescription("The public keys obtained during generation of key pairs.")
    @Valid
    @NotNull
    private List<KeyTypePrio> keytypeprios = new ArrayList<KeyTypePrio>();
    /**
     * Storage priority.
     * (Required)
     * 
     */
    @JsonProperty("storageprios")
    @JsonPropertyDescription("Storage priority.")
    @Valid
    @NotNull
    private List<StoragePrio> storageprios = new ArrayList<StoragePrio>();
    /**
     * Expected state of key.
     * (Required)
     * 
     */
    @JsonProperty("keystate")
    @JsonPropertyDescription("Expected state of key.")
    @NotNull
    private KeyState keystate;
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
     * @return
     *     The keyid
     */
    @JsonProperty("keyid")
    public String getKeyid() {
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
    public void setKeyid(String keyid) {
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
     * OPTIONAL - certificate request data.
     * 
     * @return
     *     The certreq
     */
    @JsonProperty("certreq")
    public String getCertreq() {
        // certreq carries @JsonView(NoLog.class). A writer with an active view includes it only if
        // that view is NoLog or a subtype of it; a writer with no active view always includes it.
        return certreq;
    }

    /**
     * OPTIONAL - certificate request data.
     * 
     * @param certreq
     *     The certreq
     */
    @JsonProperty("certreq")
    public void setCertreq(String certreq) {
        this.certreq = certreq;
    }

    /**
     * The public keys obtained during generation of key pairs.
     * (Required)
     * 
     * @return
     *     The keytypeprios
     */
    @JsonProperty("keytypeprios")
    public List<KeyTypePrio> getKeytypeprios() {
        // Returns the live list, so changes made through it alter this request and its hash.
        return keytypeprios;
    }

    /**
     * The public keys obtained during generation of key pairs.
     * (Required)
     * 
     * @param keytypeprios
     *     The keytypeprios
     */
    @JsonProperty("keytypeprios")
    public void setKeytypeprios(List<KeyTypePrio> keytypeprios) {
        // Keeps the caller's list itself; passing null makes the property drop out of the JSON.
        this.keytypeprios = keytypeprios;
    }

    /**
     * Storage priority.
     * (Required)
     * 
     * @return
     *     The storageprios
     */
    @JsonProperty("storageprios")
    public List<StoragePrio> getStorageprios() {
        return storageprios;
    }

    /**
     * Storage priority.
     * (Required)
     * 
     * @param storageprios
     *     The storageprios
     */
    @JsonProperty("storageprios")
    public void setStorageprios(List<StoragePrio> storageprios) {
        this.storageprios = storageprios;
    }

    /**
     * Expected state of key.
     * (Required)
     * 
     * @return
     *     The keystate
     */
    @JsonProperty("keystate")
    public KeyState getKeystate() {
        return keystate;
    }

    /**
     * Expected state of key.
     * (Required)
     * 
     * @param keystate
     *     The keystate
     */
    @JsonProperty("keystate")
    public void setKeystate(KeyState keystate) {
        this.keystate = keystate;
    }

    /**
     * The key protection level.
     * 
     * @return
     *     The desktopKeyProtectionLevel
     */
    @JsonProperty("desktopKeyProtectionLevel")
    public KeyProtectionLevel getDesktopKeyProtectionLevel() {
        // Optional; when null the property is omitted rather than written as null.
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

    @Override
    public String toString() {
        // certreq is printed here too, whatever JSON view is used when writing.
        return new ToStringBuilder(this).append("keyid", keyid).append("usage", usage).append("certreq", certreq).append("keytypeprios", keytypeprios).append("storageprios", storageprios).append("keystate", keystate).append("desktopKeyProtectionLevel", desktopKeyProtectionLevel).toString();
    }

    @Override
    public int hashCode() {
        // Covers the same seven fields as equals. Lists compare element by element in order, so
        // the same priorities in another order make an unequal request with a different hash.
        return new HashCodeBuilder().append(desktopKeyProtectionLevel).append(certreq).append(keytypeprios).append(usage).append(keyid).append(keystate).append(storageprios).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof rejects null, so equals(null) is false.
        if ((other instanceof KeyGenRequest) == false) {
            return false;
        }
        KeyGenRequest rhs = ((KeyGenRequest) other);
        return new EqualsBuilder().append(desktopKeyProtectionLevel, rhs.desktopKeyProtectionLevel).append(certreq, rhs.certreq).append(keytypeprios, rhs.keytypeprios).append(usage, rhs.usage).append(keyid, rhs.keyid).append(keystate, rhs.keystate).append(storageprios, rhs.storageprios).isEquals();
    }

}
