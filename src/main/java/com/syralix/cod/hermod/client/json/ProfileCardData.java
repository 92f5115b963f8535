/*
 * Groups the two sides of a profile card: a required front and an optional back. Jackson writes
 * front before back and leaves out a null back. When validation runs, @Valid carries the check
 * into each side, so a back that is present must itself have its key and textColor. Equality and
 * the hash cover both sides.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "front", "back" })
public class ProfileCardData
{
    // The Java name profileCardFront maps to the JSON key front only through @JsonProperty, while
    // toString labels the value profileCardFront.
    @JsonProperty("front")
    @NotNull
    @JsonPropertyDescription("Object containing information which describes front of profile card.")
    @Valid
    private ProfileCardFront profileCardFront;
    @JsonProperty("back")
    @JsonPropertyDescription("Object containing information which describes back of profile card.")
    @Valid
    private ProfileCardBack profileCardBack;

    @JsonProperty("front")
    public ProfileCardFront getProfileCardFront()
    {
        return profileCardFront;
    }

    @JsonProperty("front")
    public void setProfileCardFront(ProfileCardFront profileCardFront)
    {
        this.profileCardFront = profileCardFront;
    }

    @JsonProperty("back")
    public ProfileCardBack getProfileCardBack()
    {
        return profileCardBack;
    }

    @JsonProperty("back")
    public void setProfileCardBack(ProfileCardBack profileCardBack)
    {
        this.profileCardBack = profileCardBack;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).append("profileCardFront", profileCardFront).append("profileCardBack", profileCardBack).toString();
    }

    @Override
    public int hashCode()
    {
        // The hash mixes front and then back, the same fields equals compares, so two cards that
        // both lack a back still hash consistently.
        return new HashCodeBuilder().append(profileCardFront).append(profileCardBack).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof ProfileCardData) == false)
        {
            return false;
        }
        ProfileCardData rhs = ((ProfileCardData) other);
        return new EqualsBuilder().append(profileCardFront, rhs.profileCardFront).append(profileCardBack, rhs.profileCardBack).isEquals();
    }

}
