/*
 * Carries a list of external tag strings and an optional wait time in seconds as a JSON object for
 * Jackson. The list is required under bean validation and starts empty, while the wait time stays
 * null until set and is then left out of the output. Equality and hashing cover both fields.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * This order puts externalTags first in the output even though waitTime is declared first; the
 * annotation, not the declaration order, sets the key order.
 */
@JsonInclude(JsonInclude.Include .NON_NULL)
@JsonPropertyOrder({
    "externalTags",
    "waitTime"
})
public class WaitForTags {

    // Boxed Integer, so an absent waitTime stays null rather than zero, which lets NON_NULL omit
    // it.
    @JsonProperty("waitTime")
    @JsonPropertyDescription("OPTIONAL - default time in seconds that client should wait for subsequent request(s).")
    private Integer waitTime;
    // Initialized to an empty list, so new instances write "externalTags": []; a null passed to
    // setExternalTags is omitted under NON_NULL and fails the @NotNull check.
    @JsonProperty("externalTags")
    @JsonPropertyDescription("List of external tags to wait for.")
    @Valid
    @NotNull
    private List<String> externalTags = new ArrayList<String>();

    /**
     * 
     * @return
     *     List of external tags to wait for.
     */
    @JsonProperty("externalTags")
    public List<String> getExternalTags() {
        return externalTags;
    }

    /**
     * 
     * @param externalTags
     *     List of external tags to wait for.
     */
    @JsonProperty("externalTags")
    public void setExternalTags(List<String> externalTags) {
        this.externalTags = externalTags;
    }

    /**
     * 
     * @return
     *     OPTIONAL - default time in seconds that client should wait for subsequent request(s).
     */
    @JsonProperty("waitTime")
    public Integer getWaitTime() {
        return waitTime;
    }

    /**
     * 
     * @param waitTime
     *     OPTIONAL - default time in seconds that client should wait for subsequent request(s).
     */
    @JsonProperty("waitTime")
    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("externalTags", externalTags).append("waitTime", waitTime).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(externalTags).append(waitTime).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof WaitForTags) == false) {
            return false;
        }
        WaitForTags rhs = ((WaitForTags) other);
        // Lists are compared in order, element by element, so the same tags in another order give
        // unequal objects.
        return new EqualsBuilder().append(externalTags, rhs.externalTags).append(waitTime, rhs.waitTime).isEquals();
    }

}
