/*
 * JSON bean for a filter tree: Jackson binds op, param and value in that order and omits nulls. Op
 * is written as its constant name and read through fromValue, which ignores letter case. value is
 * a plain Object, so Jackson's default binding fills it with strings, numbers, booleans, lists or
 * maps. The sub-filters of AND, OR and NOT therefore arrive as maps, not Filter objects.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A certificate filter. AND, OR and NOT carry a list of sub-filters as value; the other
 * operations compare the value with the parameter named by param.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "op",
        "param",
        "value"
})
public class Filter {

    // @NotNull takes effect only under a validator, and JSON without an op leaves it null.
    @JsonProperty("op")
    @JsonPropertyDescription("The filter operation.")
    @NotNull
    private Op op;
    @JsonProperty("param")
    @JsonPropertyDescription("OPTIONAL - the parameter a comparison applies to.")
    private String param;
    @JsonProperty("value")
    @JsonPropertyDescription("The value to compare with, or the list of sub-filters of AND, OR and NOT.")
    private Object value;

    @JsonProperty("op")
    public Op getOp() {
        return op;
    }

    @JsonProperty("op")
    public void setOp(Op op) {
        this.op = op;
    }

    @JsonProperty("param")
    public String getParam() {
        return param;
    }

    @JsonProperty("param")
    public void setParam(String param) {
        this.param = param;
    }

    @JsonProperty("value")
    public Object getValue() {
        return value;
    }

    @JsonProperty("value")
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("op", op).append("param", param).append("value", value).toString();
    }

    @Override
    public int hashCode() {
        // The hash of value covers nested lists and maps, so a composite filter hashes its whole
        // subtree.
        return new HashCodeBuilder().append(op).append(param).append(value).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Filter) == false) {
            return false;
        }
        Filter rhs = ((Filter) other);
        return new EqualsBuilder().append(op, rhs.op).append(param, rhs.param).append(value, rhs.value).isEquals();
    }

    // OpKind.classify counts AND, OR and NOT as composite and every other op as a comparison.
    public enum Op {

        AND,
        OR,
        NOT,
        CO,
        EW,
        SW,
        GE,
        GT,
        LE,
        LT,
        EQ,
        NQ;

        /**
         * Writes each op as its name, for example GE as "GE".
         */
        @JsonValue
        public String value() {
            return name();
        }

        @JsonCreator
        public static Op fromValue(String value) {
            // Any casing matches; an unknown value throws IllegalArgumentException, which fails
            // the JSON read.
            if (value == null) {
                // Checked first because value.toUpperCase would otherwise throw
                // NullPointerException, so null fails the same way as an unknown value.
                throw new IllegalArgumentException(value);
            }
            // Locale.ROOT makes the casing independent of the default locale: "ge" becomes "GE"
            // and maps to GE, while "xx" makes valueOf throw.
            return valueOf(value.toUpperCase(Locale.ROOT));
        }

    }

}
