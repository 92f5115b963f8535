/*
 * Body of a start-PIN-reset command carrying two required string identifiers, one for the profile
 * and one for the virtual smart card, on top of AbstractMessageLibObject. Neither id is checked in
 * code; the @NotNull marks act only under a validator. toString, hashCode and equals first fold in
 * the superclass result and then the two ids, so base-class state also decides equality.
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
 * With NON_NULL, an unset id is left out of the JSON entirely rather than sent as null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"profileid", "smartcardid"})
public class CommandStartPinReset
        extends AbstractMessageLibObject {

    /**
     * Unique identifier of the profile to reset PIN for.
     */
    @JsonProperty("profileid")
    @JsonPropertyDescription("Unique identifier of the profile to reset PIN for.")
    @NotNull
    private String profileid;

    /**
     * Unique identifier for virtual smart card.
     */
    @JsonProperty("smartcardid")
    @JsonPropertyDescription("Unique identifier for virtual smart card.")
    @NotNull
    private String smartcardid;

    @JsonProperty("profileid")
    public String getProfileid() {
        return profileid;
    }

    @JsonProperty("profileid")
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * Unique identifier for virtual smart card.
     */
    @JsonProperty("smartcardid")
    public String getSmartcardid() {
        return smartcardid;
    }

    /**
     * Unique identifier for virtual smart card.
     */
    @JsonProperty("smartcardid")
    public void setSmartcardid(String smartcardid) {
        this.smartcardid = smartcardid;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("profileid", profileid)
                .append("smartcardid", smartcardid).toString();
    }

    @Override
    public int hashCode() {
        // The smart card id is hashed before the profile id, the same pair that equals compares,
        // so equal objects hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(smartcardid).append(profileid).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CommandStartPinReset) == false) {
            return false;
        }
        CommandStartPinReset rhs = ((CommandStartPinReset) other);
        // The ids are compared by String.equals, which is case-sensitive, so ids differing only in
        // letter case make the commands unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(smartcardid, rhs.smartcardid)
                .append(profileid, rhs.profileid).isEquals();
    }
}
