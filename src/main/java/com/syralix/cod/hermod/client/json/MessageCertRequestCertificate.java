/*
 * Jackson-mapped entry for one certificate in a cert request, written as keyid, keystate and data
 * in that order, with null keys omitted. All three fields are @NotNull. A certificate missing any
 * of them therefore fails bean validation when the certificates list in MessageCertParams is
 * validated through its @Valid annotation. Equality and hashing compare all three fields by value
 * and have no superclass part.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "keyid",
    "keystate",
    "data"
})
public class MessageCertRequestCertificate {

    // @JsonView(NoLog.class) ties this field to the NoLog view. A writer serializing with some
    // other active view omits it, unless that view is NoLog or a subtype. A writer with no active
    // view still includes it.
    @JsonProperty("data")
    @JsonPropertyDescription("Certificate data.")
    @JsonView(NoLog.class)
    @NotNull
    private String data;
    @JsonProperty("keyid")
    @JsonPropertyDescription("Key identifier.")
    @NotNull
    private String keyid;
    @JsonProperty("keystate")
    @JsonPropertyDescription("Expected state of key.")
    @NotNull
    private KeyState keystate;

    /**
     * @return Key identifier.
     */
    @JsonProperty("keyid")
    public String getKeyid() {
        return keyid;
    }

    /**
     * Key identifier.
     */
    @JsonProperty("keyid")
    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    /**
     * @return Expected state of key.
     */
    @JsonProperty("keystate")
    public KeyState getKeystate() {
        return keystate;
    }

    /**
     * Expected state of key.
     */
    @JsonProperty("keystate")
    public void setKeystate(KeyState keystate) {
        this.keystate = keystate;
    }

    /**
     * @return Certificate data.
     */
    @JsonProperty("data")
    public String getData() {
        return data;
    }

    /**
     * Certificate data.
     */
    @JsonProperty("data")
    public void setData(String data) {
        this.data = data;
    }


    @Override
    public String toString() {
        // This text form is built directly from the fields, so the @JsonView filtering on data
        // does not apply to it and the certificate data appears here in full.
        return new ToStringBuilder(this).append("keyid", keyid).append("keystate", keystate).append("data", data).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal certificates get equal hash
        // codes.
        return new HashCodeBuilder().append(keyid).append(keystate).append(data).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageCertRequestCertificate) == false) {
            return false;
        }
        MessageCertRequestCertificate rhs = ((MessageCertRequestCertificate) other);
        return new EqualsBuilder().append(keyid, rhs.keyid).append(keystate, rhs.keystate).append(data, rhs.data).isEquals();
    }

}
