/*
 * Lists the three rules a PIN policy can apply, each written in JSON as its own uppercase name.
 * Writing goes through value() via @JsonValue, and reading goes through fromValue, which looks the
 * text up in a map filled once at class load.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum PinPolicyRule {
    /**
     * ALLOWED
     */
    ALLOWED("ALLOWED"),
    /**
     * DISALLOWED
     */
    DISALLOWED("DISALLOWED"),
    /**
     * REQUIRED
     */
    REQUIRED("REQUIRED");

    private final String value;

    private final static Map<String, PinPolicyRule> CONSTANTS = new HashMap<>();

    PinPolicyRule(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Matching is exact and case-sensitive: "REQUIRED" maps, while "required" or null throws
     * IllegalArgumentException carrying the input.
     */
    @JsonCreator
    public static PinPolicyRule fromValue(String value) {
        PinPolicyRule constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    static {
        // Runs after the constants and the map field are initialised, so the lookup is complete
        // before fromValue can be called.
        for (PinPolicyRule c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

}
