/*
 * Wraps a single string so that Jackson reads and writes it as a bare JSON string rather than an
 * object: fromValue is the creator for reading, and value() gives the form that is written. Any
 * non-null string is accepted, since there is no fixed list of mechanisms.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The mechanism a key generation response uses for a key type. It is written and read as its
 * plain string value.
 */
public class ResponseMechanism {

    private final String value;

    private ResponseMechanism(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ResponseMechanism fromValue(String value) {
        // A JSON null reaches here as null and fails the read; the exception then has no message.
        if (value == null) {
            throw new IllegalArgumentException(value);
        }
        return new ResponseMechanism(value);
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(value).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ResponseMechanism) == false) {
            return false;
        }
        ResponseMechanism rhs = ((ResponseMechanism) other);
        // Two mechanisms are equal when their strings are equal, case included.
        return new EqualsBuilder().append(value, rhs.value).isEquals();
    }

}
