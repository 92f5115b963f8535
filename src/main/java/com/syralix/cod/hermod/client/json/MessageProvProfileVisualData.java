/*
 * Pairs a content identifier with a profile card object, which the class comment calls visual
 * details. Both properties are @NotNull, so a validator rejects the object when either one is
 * missing, and @Valid extends the check into the card's own constraints. Jackson writes contentId
 * before profileCard and omits any null. equals and hashCode both use just these two fields.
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
 * Object containing visual details aka 'profileCard'
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "contentId",
    "profileCard"
})
public class MessageProvProfileVisualData {

    @JsonProperty("contentId")
    @JsonPropertyDescription("Backend identifier for the content.")
    @NotNull
    private String contentId;
    // The JSON key and the field are profileCard, while the accessors are getProfileCardData and
    // setProfileCardData. The @JsonProperty on all three binds them to one property, so Jackson
    // does not add a second profileCardData key.
    @JsonProperty("profileCard")
    @JsonPropertyDescription("Object containing visual data for a profile card.")
    @Valid
    @NotNull
    private ProfileCardData profileCard;

    /**
     * Backend identifier for the content.
     */
    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    /**
     * Backend identifier for the content.
     */
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Object containing visual data for a profile card.
     */
    @JsonProperty("profileCard")
    public ProfileCardData getProfileCardData() {
        return profileCard;
    }

    /**
     * Object containing visual data for a profile card.
     */
    @JsonProperty("profileCard")
    public void setProfileCardData(ProfileCardData profileCard) {
        this.profileCard = profileCard;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("contentId", contentId).append("profileCard", profileCard).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(contentId).append(profileCard).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MessageProvProfileVisualData) == false) {
            return false;
        }
        MessageProvProfileVisualData rhs = ((MessageProvProfileVisualData) other);
        // Comparison uses only the two fields, and a null contentId on both sides counts as equal.
        return new EqualsBuilder().append(contentId, rhs.contentId).append(profileCard, rhs.profileCard).isEquals();
    }

}
