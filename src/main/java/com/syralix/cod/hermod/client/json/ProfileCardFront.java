/*
 * A Jackson-mapped card front with the properties key, data and textColor, written in that order
 * with nulls left out. The Java accessors for the colour are getProfileCardTextColor and
 * setProfileCardTextColor, and their @JsonProperty marks tie both to the JSON name textColor. The
 * data property carries a JSON view, so a writer with an active view other than NoLog leaves it
 * out, while a writer with no view includes it.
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

/**
 * Front of a profile card: a required key and text colour, and optional inline image data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "key", "data", "textColor" })
public class ProfileCardFront
{
    @JsonProperty("key")
    @NotNull
    @JsonPropertyDescription("Identifier which is also used in provider API to get image data for front of profile card.")
    private String key;
    // Excluded from JSON written under a view other than NoLog; toString below still prints it.
    @JsonProperty("data")
    @JsonPropertyDescription("Base64 encoded image data if provider API isn't used.")
    @JsonView(NoLog.class)
    private String data;
    @JsonProperty("textColor")
    @NotNull
    @JsonPropertyDescription("Color to use for texts on profile card images.")
    private ProfileCardTextColor textColor;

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

    @Override
    public String toString()
    {
        // Prints data unfiltered, so the JSON view has no effect on text built by toString.
        return new ToStringBuilder(this).append("key", key).append("data", data).append("textColor", textColor).toString();
    }

    @Override
    public int hashCode()
    {
        // The order here (data, textColor, key) differs from the JSON order but matches equals,
        // which keeps equal objects hashing alike.
        return new HashCodeBuilder().append(data).append(textColor).append(key).toHashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ((other instanceof ProfileCardFront) == false)
        {
            return false;
        }
        ProfileCardFront rhs = ((ProfileCardFront) other);
        return new EqualsBuilder().append(data, rhs.data).append(textColor, rhs.textColor).append(key, rhs.key).isEquals();
    }

}
