/*
 * Describes the state of a PIN: how many attempts are left, whether it is time-locked and,
 * optionally, until when. Jackson reads and writes the three fields under their annotated keys,
 * with lockedUntil converted to and from a formatted UTC string. NON_NULL drops lockedUntil from
 * output when it is unset. Equality and hashing use all three fields.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "pinAttemptsLeft",
        "isTimelocked",
        "lockedUntil",
})
public class PinInfo  {

    // As a wrapper Integer, a missing key leaves this field null, and only validation reports
    // that. No range is enforced, so zero or negative counts pass.
    @JsonProperty("pinAttemptsLeft")
    @JsonPropertyDescription("Number of pin attempts left.")
    @NotNull
    private Integer pinAttemptsLeft;

    // Starts as false, so a document without this key yields false rather than null. An explicit
    // null in the JSON still reaches the setter and is then caught only by @NotNull validation.
    @JsonProperty("isTimelocked")
    @JsonPropertyDescription("Is the pin time locked?")
    @NotNull
    private Boolean isTimelocked = false;

    // Written in UTC, so the Z part of the pattern always comes out as +0000. On reading, the
    // offset in the text is parsed, so text carrying another offset still maps to the right
    // instant.
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    @JsonProperty("lockedUntil")
    @JsonPropertyDescription("Date and time for how long the pin should be locked (in the format yyyy-MM-dd'T'HH:mm:ssZ).")
    private Date lockedUntil;

    @JsonProperty("pinAttemptsLeft")
    public Integer getPinAttemptsLeft() {
        return pinAttemptsLeft;
    }

    @JsonProperty("pinAttemptsLeft")
    public void setPinAttemptsLeft(Integer pinAttemptsLeft) {
        this.pinAttemptsLeft = pinAttemptsLeft;
    }

    @JsonProperty("isTimelocked")
    public Boolean getIsTimelocked() {
        return isTimelocked;
    }

    @JsonProperty("isTimelocked")
    public void setIsTimelocked(Boolean isTimelocked) {
        this.isTimelocked = isTimelocked;
    }

    @JsonProperty("lockedUntil")
    public Date getLockedUntil() {
        return lockedUntil;
    }

    @JsonProperty("lockedUntil")
    public void setLockedUntil(Date lockedUntil) {
        this.lockedUntil = lockedUntil;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("pinAttemptsLeft", pinAttemptsLeft).append("isTimelocked", isTimelocked)
                .append("lockedUntil", lockedUntil).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(pinAttemptsLeft).append(isTimelocked).append(lockedUntil).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PinInfo) == false) {
            return false;
        }
        PinInfo rhs = ((PinInfo) other);
        return new EqualsBuilder().append(pinAttemptsLeft, rhs.pinAttemptsLeft).append(isTimelocked, rhs.isTimelocked)
                .append(lockedUntil, rhs.lockedUntil).isEquals();
    }

}
