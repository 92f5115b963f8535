/*
 * Holds a PIN policy as a JSON object for Jackson: two optional length bounds and five
 * PinPolicyRule values. Jackson reads and writes each key through the annotated getters and
 * setters, writes keys in the listed order, and leaves out any field that is null. Every field
 * starts null, so an instance built with the default constructor serializes to an empty object.
 * toString, hashCode and equals all cover the same seven fields, so two policies are equal only
 * when every field matches.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * With NON_NULL, an unset length or rule is omitted from the output rather than written as null,
 * so only the parts of the policy that were set appear in the JSON.
 */
@JsonInclude(JsonInclude.Include .NON_NULL)
@JsonPropertyOrder({
    "minlength",
    "maxlength",
    "digits",
    "specialchars",
    "uppercase",
    "lowercase",
    "sequence"
})
public class ProvRequestPinPolicy {

    // Boxed Integer rather than int, so a missing minlength key stays null and is left out again
    // on output instead of becoming zero.
    @JsonProperty("minlength")
    private Integer minlength;
    // Stored independently of minlength; nothing in this class compares the two values.
    @JsonProperty("maxlength")
    private Integer maxlength;
    // Each of the five rule fields holds its own PinPolicyRule; they share a type but are
    // independent, so setting one leaves the others null.
    @JsonProperty("digits")
    @JsonPropertyDescription("Rule for specific PIN policy.")
    private PinPolicyRule digits;
    @JsonProperty("specialchars")
    @JsonPropertyDescription("Rule for specific PIN policy.")
    private PinPolicyRule specialchars;
    @JsonProperty("uppercase")
    @JsonPropertyDescription("Rule for specific PIN policy.")
    private PinPolicyRule uppercase;
    @JsonProperty("lowercase")
    @JsonPropertyDescription("Rule for specific PIN policy.")
    private PinPolicyRule lowercase;
    @JsonProperty("sequence")
    @JsonPropertyDescription("Rule for specific PIN policy.")
    private PinPolicyRule sequence;

    @JsonProperty("minlength")
    public Integer getMinlength() {
        return minlength;
    }

    @JsonProperty("minlength")
    public void setMinlength(Integer minlength) {
        this.minlength = minlength;
    }

    @JsonProperty("maxlength")
    public Integer getMaxlength() {
        return maxlength;
    }

    @JsonProperty("maxlength")
    public void setMaxlength(Integer maxlength) {
        this.maxlength = maxlength;
    }

    /**
     * 
     * @return
     *     Rule for specific PIN policy.
     */
    @JsonProperty("digits")
    public PinPolicyRule getDigits() {
        return digits;
    }

    /**
     * 
     * @param digits
     *     Rule for specific PIN policy.
     */
    @JsonProperty("digits")
    public void setDigits(PinPolicyRule digits) {
        this.digits = digits;
    }

    /**
     * 
     * @return
     *     Rule for specific PIN policy.
     */
    @JsonProperty("specialchars")
    public PinPolicyRule getSpecialchars() {
        return specialchars;
    }

    /**
     * 
     * @param specialchars
     *     Rule for specific PIN policy.
     */
    @JsonProperty("specialchars")
    public void setSpecialchars(PinPolicyRule specialchars) {
        this.specialchars = specialchars;
    }

    /**
     * 
     * @return
     *     Rule for specific PIN policy.
     */
    @JsonProperty("uppercase")
    public PinPolicyRule getUppercase() {
        return uppercase;
    }

    /**
     * 
     * @param uppercase
     *     Rule for specific PIN policy.
     */
    @JsonProperty("uppercase")
    public void setUppercase(PinPolicyRule uppercase) {
        this.uppercase = uppercase;
    }

    /**
     * 
     * @return
     *     Rule for specific PIN policy.
     */
    @JsonProperty("lowercase")
    public PinPolicyRule getLowercase() {
        return lowercase;
    }

    /**
     * 
     * @param lowercase
     *     Rule for specific PIN policy.
     */
    @JsonProperty("lowercase")
    public void setLowercase(PinPolicyRule lowercase) {
        this.lowercase = lowercase;
    }

    /**
     * 
     * @return
     *     Rule for specific PIN policy.
     */
    @JsonProperty("sequence")
    public PinPolicyRule getSequence() {
        return sequence;
    }

    /**
     * 
     * @param sequence
     *     Rule for specific PIN policy.
     */
    @JsonProperty("sequence")
    public void setSequence(PinPolicyRule sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("minlength", minlength).append("maxlength", maxlength).append("digits", digits).append("specialchars", specialchars).append("uppercase", uppercase).append("lowercase", lowercase).append("sequence", sequence).toString();
    }

    // Appends the same seven fields that equals compares, which keeps equal policies at equal hash
    // codes; the append order differs from equals, but only the set of fields matters for that.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(uppercase).append(sequence).append(minlength).append(lowercase).append(maxlength).append(specialchars).append(digits).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Same-reference shortcut skips the field-by-field comparison.
        if (other == this) {
            return true;
        }
        // The instanceof test is also false for null, so equals(null) returns false without a
        // separate check.
        if ((other instanceof ProvRequestPinPolicy) == false) {
            return false;
        }
        ProvRequestPinPolicy rhs = ((ProvRequestPinPolicy) other);
        // EqualsBuilder compares each pair with equals and treats two nulls as equal, so a field
        // unset on both sides still counts as a match; rule fields are compared through
        // PinPolicyRule's own equals.
        return new EqualsBuilder().append(uppercase, rhs.uppercase).append(sequence, rhs.sequence).append(minlength, rhs.minlength).append(lowercase, rhs.lowercase).append(maxlength, rhs.maxlength).append(specialchars, rhs.specialchars).append(digits, rhs.digits).isEquals();
    }

}
