/*
 * Describes the back of a profile card: a required key, optional inline image data, a required
 * text colour and a protection level. Jackson writes key, data, textColor and protection in that
 * order and leaves out null ones. The data property carries @JsonView(NoLog.class), so a write
 * with an active view other than NoLog or its subtypes omits it.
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
@JsonPropertyOrder({ "key", "data", "textColor", "protection" })
public class ProfileCardBack
{
    @JsonProperty("key")
    @NotNull
    @JsonPropertyDescription("Identifier which is also used in provider API to get image data for back of profile card.")
    private String key;
    @JsonProperty("data")
    @JsonPropertyDescription("Base64 encoded image data if provider API isn't used.")
    @JsonView(NoLog.class)
    private String data;
    @JsonProperty("textColor")
    @NotNull
    @JsonPropertyDescription("Color to use for texts on profile card images.")
    private ProfileCardTextColor textColor;
    // The default is resolved through CardBackProtection.fromValue on every construction, so a
    // JSON body without a protection key keeps this value. An explicit null clears it, and the key
    // is then omitted on output.
    @JsonProperty("protection")
    @JsonPropertyDescription("OPTIONAL - Protection level for viewing back of the profile card.")
    private CardBackProtection cardBackProtection = CardBackProtection.fromValue("ONLINE");

    @JsonProperty("key")
    public String getKey()
    {
        return key;
    }

    @JsonProperty("key")
    public void setKey(String key)
    {
        this.key = key;
    }

    @JsonProperty("data")
    public String getData()
    {
        return data;
    }

    @JsonProperty("data")
    public void setData(String data)
    {
        this.data = data;
    }

    // The JSON key textColor is fixed by @JsonProperty, not by the ProfileCardTextColor accessor
    // names.
    @JsonProperty("textColor")
    public ProfileCardTextColor getProfileCardTextColor()
    {
        return textColor;
    }

    @JsonProperty("textColor")
    public void setProfileCardTextColor(ProfileCardTextColor textColor)
    {
        this.textColor = textColor;
    }

    @JsonProperty("protection")
    public CardBackProtection getCardBackProtection()
    {
        return cardBackProtection;
    }

    @JsonProperty("protection")
    public void setCardBackProtection(CardBackProtection cardBackProtection)
    {
        this.cardBackProtection = cardBackProtection;
    }

    @Override
    public String toString()
    {
        // toString labels the protection level cardBackProtection, after the Java field, while its
        // JSON key is protection.
        return new ToStringBuilder(this).append("key", key).append("data", data).append("textColor", textColor).append("cardBackProtection", cardBackProtection).toString();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(cardBackProtection).append(data).append(textColor).append(key).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof ProfileCardBack) == false)
        {
            return false;
        }
        ProfileCardBack rhs = ((ProfileCardBack) other);
        // All four fields take part in equality and, in a different order, in the hash; both use
        // the same set of fields, so equal card backs always hash alike.
        return new EqualsBuilder().append(cardBackProtection, rhs.cardBackProtection).append(data, rhs.data).append(textColor, rhs.textColor).append(key, rhs.key).isEquals();
    }

}
