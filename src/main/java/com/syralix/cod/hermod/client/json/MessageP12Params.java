/*
 * Holds the parameters of a P12 provisioning command: profile and host identifiers, an encrypted
 * PIN string with a key id, box and message ids for the certificate data, and the install-page
 * URL. Seven fields are marked @NotNull and three are optional (name, storage, waitForTags). None
 * of them has a default, so any field missing from JSON stays null and is omitted when written
 * back. Jackson uses the annotated getters and setters in both directions, and equals, hashCode
 * and toString cover all ten fields.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key order in written JSON follows this list, not the field declaration order, so keyid is
 * written after name even though it is declared second.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profileid",
    "fqdn",
    "encryptedpin",
    "p12bid",
    "p12mid",
    "p12installurl",
    "name",
    "keyid",
    "storage",
    "waitForTags"
})
public class MessageP12Params {

    // Like every @NotNull field here, it is enforced only when a validator runs; Jackson reads a
    // message without it and leaves null.
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to provision with p12 certificate.")
    @NotNull
    private String profileid;
    // Travels alongside encryptedpin. This class only carries both values; it does not decrypt or
    // check the PIN.
    @JsonProperty("keyid")
    @JsonPropertyDescription("PIN decryption key identifier.")
    @NotNull
    private String keyid;
    @JsonProperty("fqdn")
    @JsonPropertyDescription("FQDN of hermod.")
    @NotNull
    private String fqdn;
    // Stored as an opaque string; no JWE parsing happens in this class.
    @JsonProperty("encryptedpin")
    @JsonPropertyDescription("Encrypted PIN code for P12 certificate in JWE format.")
    @NotNull
    private String encryptedpin;
    @JsonProperty("p12bid")
    @JsonPropertyDescription("P12 certificate data box id.")
    @NotNull
    private String p12bid;
    @JsonProperty("p12mid")
    @JsonPropertyDescription("P12 certificate data message id.")
    @NotNull
    private String p12mid;
    @JsonProperty("p12installurl")
    @JsonPropertyDescription("URL to the P12 installation page.")
    @NotNull
    private String p12installurl;
    // Optional: when absent it stays null and is not written out.
    @JsonProperty("name")
    @JsonPropertyDescription("OPTIONAL - P12 name to use when storing certificate.")
    private String name;
    // Optional: when absent it stays null and is left out of the output, and nothing here picks a
    // default storage type.
    @JsonProperty("storage")
    @JsonPropertyDescription("Type of storage (MDM is deprecated and should be replaced with EXT).")
    private StoragePrio storage;
    // @Valid makes a validator check the nested WaitForTags object when it is present; null is
    // allowed.
    @JsonProperty("waitForTags")
    @JsonPropertyDescription("Object containing 'wait for tags' information. I.e. should the client expect subsequent requests after this command? Please note that how this is interpreted (if at all) is up to the implementing client.")
    @Valid
    private WaitForTags waitForTags;

    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    @JsonProperty("fqdn")
    public String getFqdn() {
        return fqdn;
    }

    @JsonProperty("fqdn")
    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    @JsonProperty("encryptedpin")
    public String getEncryptedpin() {
        return encryptedpin;
    }

    @JsonProperty("encryptedpin")
    public void setEncryptedpin(String encryptedpin) {
        this.encryptedpin = encryptedpin;
    }

    @JsonProperty("p12bid")
    public String getP12bid() {
        return p12bid;
    }

    @JsonProperty("p12bid")
    public void setP12bid(String p12bid) {
        this.p12bid = p12bid;
    }

    @JsonProperty("p12mid")
    public String getP12mid() {
        return p12mid;
    }

    @JsonProperty("p12mid")
    public void setP12mid(String p12mid) {
        this.p12mid = p12mid;
    }

    @JsonProperty("p12installurl")
    public String getP12installurl() {
        return p12installurl;
    }

    @JsonProperty("p12installurl")
    public void setP12installurl(String p12installurl) {
        this.p12installurl = p12installurl;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("keyid")
    public String getKeyid() {
        return keyid;
    }

    @JsonProperty("keyid")
    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    @JsonProperty("storage")
    public StoragePrio getStorage() {
        return storage;
    }

    @JsonProperty("storage")
    public void setStorage(StoragePrio storage) {
        this.storage = storage;
    }

    @JsonProperty("waitForTags")
    public WaitForTags getWaitForTags() {
        return waitForTags;
    }

    @JsonProperty("waitForTags")
    public void setWaitForTags(WaitForTags waitForTags) {
        this.waitForTags = waitForTags;
    }

    // Labels each of the ten fields with its Java name in JSON key order, and includes
    // encryptedpin with its stored value.
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("profileid", profileid)
            .append("fqdn", fqdn)
            .append("encryptedpin", encryptedpin)
            .append("p12bid", p12bid)
            .append("p12mid", p12mid)
            .append("p12installurl", p12installurl)
            .append("name", name)
            .append("keyid", keyid)
            .append("storage", storage)
            .append("waitForTags", waitForTags)
            .toString();
    }

    // Hashes the same ten fields that equals compares, which keeps the equals/hashCode contract.
    // The order here, not the JSON order, sets the actual hash value.
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(encryptedpin)
            .append(waitForTags)
            .append(fqdn)
            .append(p12bid)
            .append(profileid)
            .append(name)
            .append(keyid)
            .append(storage)
            .append(p12mid)
            .append(p12installurl)
            .toHashCode();
    }

    // Compares all ten fields null-safely. Two params that differ only in name or storage are
    // unequal, and fields that are null on both sides match.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageP12Params)) {
            return false;
        }
        MessageP12Params rhs = ((MessageP12Params) o);
        return new EqualsBuilder()
            .append(encryptedpin, rhs.encryptedpin)
            .append(waitForTags, rhs.waitForTags)
            .append(fqdn, rhs.fqdn)
            .append(p12bid, rhs.p12bid)
            .append(profileid, rhs.profileid)
            .append(name, rhs.name)
            .append(keyid, rhs.keyid)
            .append(storage, rhs.storage)
            .append(p12mid, rhs.p12mid)
            .append(p12installurl, rhs.p12installurl)
            .isEquals();
    }

}
