/*
 * Carries a profile's visual data: a required content identifier and a required card description.
 * Jackson writes contentId before profileCard and drops null ones. When validation runs, @Valid
 * carries the check down into ProfileCardData and from there into both card sides. Equality and
 * the hash cover both fields.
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
@JsonPropertyOrder({ "contentId", "profileCard"})
public class ProfileVisualData
{
    @JsonProperty("contentId")
    @NotNull
    @JsonPropertyDescription("Identifier for the content to get when content provider API is used instead of passing data in this request. I.e. a unique id to indicate whose data to return.")
    private String contentId;
    // Both fields start null, so an object made in code fails validation until each setter has
    // been given a value.
    @JsonProperty("profileCard")
    @NotNull
    @JsonPropertyDescription("Object containing visual data for a profile card.")
    @Valid
    private ProfileCardData profileCard;

    @JsonProperty("contentId")
    public String getContentId()
    {
        return contentId;
    }

    @JsonProperty("contentId")
    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    // The accessors are named for ProfileCardData, while the JSON key stays profileCard through
    // @JsonProperty.
    @JsonProperty("profileCard")
    public ProfileCardData getProfileCardData()
    {
        return profileCard;
    }

    @JsonProperty("profileCard")
    public void setProfileCardData(ProfileCardData profileCard)
    {
        this.profileCard = profileCard;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).append("contentId", contentId).append("profileCard", profileCard).toString();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(contentId).append(profileCard).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof ProfileVisualData) == false)
        {
            return false;
        }
        ProfileVisualData rhs = ((ProfileVisualData) other);
        // contentId is compared as a string, case included, and profileCard by
        // ProfileCardData.equals, which in turn compares the front and back sides.
        return new EqualsBuilder().append(contentId, rhs.contentId).append(profileCard, rhs.profileCard).isEquals();
    }

}
