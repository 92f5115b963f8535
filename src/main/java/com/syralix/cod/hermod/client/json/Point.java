/*
 * A Jackson-mapped pair of coordinate strings x and y, written in that order with nulls left out.
 * The class keeps the strings as given: it neither decodes the Base64 nor checks the point. equals
 * and hashCode compare the raw text, so the same coordinates in differently formed Base64 count as
 * different points.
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
 * An elliptic curve point, each coordinate Base64 encoded.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "x",
        "y"
})
public class Point {

    @JsonProperty("x")
    @JsonPropertyDescription("Base64 encoded x coordinate.")
    @NotNull
    private String x;
    @JsonProperty("y")
    @JsonPropertyDescription("Base64 encoded y coordinate.")
    @NotNull
    private String y;

    @JsonProperty("x")
    public String getX() {
        return x;
    }

    @JsonProperty("x")
    public void setX(String x) {
        this.x = x;
    }

    @JsonProperty("y")
    public String getY() {
        return y;
    }

    @JsonProperty("y")
    public void setY(String y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("x", x).append("y", y).toString();
    }

    @Override
    public int hashCode() {
        // x goes before y here, as in equals, so a point with x and y swapped is not equal to the
        // original.
        return new HashCodeBuilder().append(x).append(y).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Point) == false) {
            return false;
        }
        Point rhs = ((Point) other);
        return new EqualsBuilder().append(x, rhs.x).append(y, rhs.y).isEquals();
    }

}
