/*
 * Maps the three card back protection settings to and from their exact JSON strings. Jackson
 * writes each constant through value() and reads text back through fromValue(), which looks the
 * string up in a table filled once when the enum loads.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum CardBackProtection {

    NONE("NONE"),
    LOCAL("LOCAL"),
    ONLINE("ONLINE");
    private final java.lang.String value;
    /**
     * Filled by the static block, which runs after all constants exist, so every constant's string
     * is a key.
     */
    private final static Map<java.lang.String, CardBackProtection> CONSTANTS = new HashMap<java.lang.String, CardBackProtection>();

    static {
        for (CardBackProtection c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private CardBackProtection(java.lang.String value) {
        this.value = value;
    }

    @Override
    public java.lang.String toString() {
        return this.value;
    }

    @JsonValue
    public java.lang.String value() {
        return this.value;
    }

    @JsonCreator
    public static CardBackProtection fromValue(java.lang.String value) {
        CardBackProtection constant = CONSTANTS.get(value);
        // Matching is exact and case-sensitive, so null or "none" finds nothing and throws, and
        // the JSON read fails.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
