/*
 * Carries a list of signed keys as plain strings under the JSON key "signedkeys". The class keeps
 * the strings as given and does no parsing or signature checking. equals, hashCode and toString
 * depend on the list alone.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "signedkeys"
})
public class MessageGenKeysResponseDataJson {

    // Starts empty, so a message without "signedkeys" deserializes to an empty list and is written
    // back as "signedkeys":[]. NON_NULL omits the key only after setSignedkeys(null).
    @JsonProperty("signedkeys")
    @JsonPropertyDescription("The signed keys as jws strings.")
    @Valid
    private List<String> signedkeys = new ArrayList<String>();

    // Hands out the live list, so callers that add keys change this object directly.
    @JsonProperty("signedkeys")
    public List<String> getSignedkeys() {
        return signedkeys;
    }

    // Stores the given reference as is; later changes to that list show up here.
    @JsonProperty("signedkeys")
    public void setSignedkeys(List<String> signedkeys) {
        this.signedkeys = signedkeys;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("signedkeys", signedkeys)
            .toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(signedkeys)
            .toHashCode();
    }

    // Lists compare element by element in order, so the same keys in a different order make two
    // objects unequal.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageGenKeysResponseDataJson)) {
            return false;
        }
        MessageGenKeysResponseDataJson rhs = ((MessageGenKeysResponseDataJson) o);
        return new EqualsBuilder()
            .append(signedkeys, rhs.signedkeys)
            .isEquals();
    }

}
