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
 * Single-field request. Validation fails if contentId is null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("contentId")
public class ContentServerRequest {

    /**
     * The identifier for the content to get. I.e. a unique id to indicate whose data to return.
     */
    @JsonProperty("contentId")
    @JsonPropertyDescription("The identifier for the content to get. I.e. a unique id to indicate whose data to return.")
    @NotNull
    private String contentId;

    /**
     * The identifier for the content to get. I.e. a unique id to indicate whose data to return.
     */
    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    /**
     * The identifier for the content to get. I.e. a unique id to indicate whose data to return.
     */
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("contentId", contentId).toString();
    }

    /**
     * Depends only on contentId, matching equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(contentId).toHashCode();
    }

    /**
     * Two requests are equal exactly when their contentId strings are equal, or both are null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ContentServerRequest) == false) {
            return false;
        }
        ContentServerRequest rhs = ((ContentServerRequest) other);
        return new EqualsBuilder().append(contentId, rhs.contentId).isEquals();
    }
}
